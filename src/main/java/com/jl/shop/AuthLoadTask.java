/*
 * Loads the signed-in user's real-name details on a background thread. It reads the stored user id
 * and stores ShopApi's answer in activity.userInfo. It then posts message 0 when that answer is
 * non-null, or 405 when it is null.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class AuthLoadTask implements Runnable {
	final AuthActivityOne activity;

	AuthLoadTask(AuthActivityOne activity) {
		this.activity = activity;
	}

	/**
	 * <P>
	 * 方法名称: run
	 * </P>.
	 */
	@Override
	public void run() {
		EncryptedPreferences preferences = new EncryptedPreferences(
			activity.getApplicationContext());
		String userId = preferences.getString("USERID", "");

		activity.userInfo = ShopApi.getRealNameInfo(userId);
		if (activity.userInfo != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(405);
		}
	}
}
