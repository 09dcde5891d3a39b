/*
 * Checks usid, tel and the entered code through ShopApi, keeps the reply in checkResult and posts
 * 0, or 404 when it is null.
 */
package com.jl.sh1.mine;

import app.api.ShopApi;

/**
 * 找回密码：提交手机验证码
 */
class ReckonResult implements Runnable {

	final PwdAuthActivity activity;

	ReckonResult(PwdAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkResult = ShopApi.checkPasswordCode(activity.usid, activity.tel, activity.code);
		activity.handler.sendEmptyMessage(activity.checkResult != null ? 0 : 404);
	}
}
