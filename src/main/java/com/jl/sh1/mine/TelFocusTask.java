/*
 * Handles the scan-login reply from PhoneFocusTask. What 0 shows the server message and closes the
 * screen on code 0. Any other what, such as 404, shows a network error.
 */
package com.jl.sh1.mine;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * 扫码登录结果：成功后关闭页面
 */
class TelFocusTask extends Handler {

	final ScanLoginActivity activity;

	TelFocusTask(ScanLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			ToastUtil.showToast(activity.getApplicationContext(), activity.loginResult.getMessage());
			if (activity.loginResult.getCode() == 0) {
				activity.finish();
			}
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请检查重试!");
		}
	}
}
