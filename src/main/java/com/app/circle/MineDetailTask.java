/*
 * Loads the viewed user's circle profile through ShopApi in the mode given by what and posts it to
 * userHandler as message 0, or as message 404 with a null object when nothing comes back.
 */
package com.app.circle;

import app.api.ShopApi;
import model.CircleUser;
import prefs.EncryptedPreferences;

/** 用户的圈子资料: what 0 先读缓存, 1 请求服务器 */
class MineDetailTask implements Runnable {
	final CircleMineActivity activity;
	private final int what;

	MineDetailTask(CircleMineActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void run() {
		String myId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		CircleUser user = ShopApi.getUserInfo(activity.userId, myId, activity.getApplicationContext(), what);
		activity.userHandler.sendMessage(activity.userHandler.obtainMessage(user != null ? 0 : 404, user));
	}
}
