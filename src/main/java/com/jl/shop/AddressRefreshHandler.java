/*
 * Handles the answer to choosing an address on the main thread after dismissing the progress
 * dialog. A null result means the request failed, code 0 closes the screen, and any other code
 * shows the server's message.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.ApiResult;

/**
 * 选定地址的结果: 设为默认地址成功后关闭选择页 (下单页回到前台时重新读取默认地址)
 */
class AddressRefreshHandler extends Handler {

	private final ChoiceAddressActivity activity;

	AddressRefreshHandler(ChoiceAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		ApiResult result = (ApiResult) msg.obj;
		if (result == null) {
			ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败，请稍后重试");
		} else if (result.getCode() == 0) {
			activity.finish();
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), result.message);
		}
	}
}
