/*
 * Same flow as LoadUserCountTask but with type argument 1: the result goes to
 * MineActivity.ztCartInfo, and message 3 is sent only when it is non-null.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class LoadUserStatsTask implements Runnable {

	final MineActivity activity;
	LoadUserStatsTask(MineActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		EncryptedPreferences encryptedPrefs = new EncryptedPreferences(
				activity.getApplicationContext());
		String userId = encryptedPrefs.getString("USERID", "");
		activity.ztCartInfo = ShopApi.getBuyCount(
				userId, 1);

		if (activity.ztCartInfo != null) {
			activity.handler
					.sendEmptyMessage(3);

		}
	}
}
