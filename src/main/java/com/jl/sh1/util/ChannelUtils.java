/*
 * Returns the device identifier by passing the context to ToastUtil.getDeviceId.
 */
package com.jl.sh1.util;

import android.content.Context;

import app.api.ToastUtil;

/**
 * 设备标识：注册、登录与直播连接时上报
 */
public class ChannelUtils {

	public static String getDeviceId(Context context) {
		return ToastUtil.getDeviceId(context);
	}

}
