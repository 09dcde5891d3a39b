/*
 * The worker-thread step of password recovery. It sends the encoded user name and the phone to the
 * server and stores the answer in checkResult. A result sends 0 to the handler; null sends 404.
 */
package com.jl.shop;

import app.api.ShopApi;

/**
 * 找回密码：校验会员名与手机号，服务器向手机发送验证码
 */
class ForgotRequestTask implements Runnable {

	final ForgetPasswordActivity activity;

	ForgotRequestTask(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkResult = ShopApi.getPassword(activity.encodedUsername, activity.phone);
		if (activity.checkResult != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
