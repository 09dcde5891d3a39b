/*
 * Asks ShopApi for a new code for username and tel, keeps the reply in sendResult and posts 1, or
 * 404 on null.
 */
package com.jl.sh1.mine;

import app.api.ShopApi;

/**
 * 找回密码：会员名与手机号相符时重新发送手机验证码
 */
class PwdResendTask implements Runnable {

	final PwdAuthActivity activity;

	PwdResendTask(PwdAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sendResult = ShopApi.getPassword(activity.username, activity.tel);
		activity.handler.sendEmptyMessage(activity.sendResult != null ? 1 : 404);
	}
}
