/*
 * Sends usid and newPwd to reset the password, stores resetResult, then signals 0, or 404 when
 * there is no reply.
 */
package com.jl.sh1.mine;

import app.api.ShopApi;

/**
 * 找回密码：提交新密码
 */
class DialogConfirmListener implements Runnable {

	final PwdUpdataActivity activity;

	DialogConfirmListener(PwdUpdataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.resetResult = ShopApi.resetPassword(activity.usid, activity.newPwd);
		activity.handler.sendEmptyMessage(activity.resetResult != null ? 0 : 404);
	}
}
