/*
 * Loads the signed-in user's forum profile by the stored user name from a worker thread. A result
 * sends 1 to the handler; a null result sends nothing.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/** 读登录用户的论坛资料，handler 得 1 */
class ForumUserTask implements Runnable {
	private final ForumActivity activity;

	ForumUserTask(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userInfo = ShopApi.getUserInfo(
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERNAME", ""));
		if (activity.userInfo != null) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
