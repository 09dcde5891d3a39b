/*
 * Checks on a background thread whether the account has an old password, storing pwdState and
 * signalling 0, or 404 when there is no reply.
 */
package com.jl.sh1.mine;

import app.api.ShopApi;

/**
 * 修改密码：查询是否设有原密码
 */
class DialogCancelListener implements Runnable {

	final PwdEditActivity activity;

	DialogCancelListener(PwdEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Uses activity.params as already filled; it is not cleared here.
		activity.pwdState = ShopApi.getPasswordState(activity.params);
		activity.handler.sendEmptyMessage(activity.pwdState != null ? 0 : 404);
	}
}
