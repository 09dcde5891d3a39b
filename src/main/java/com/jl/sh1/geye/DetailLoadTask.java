/*
 * Worker that reads the stored user id and loads the shop detail for shopId at the activity's
 * latitude and longitude, passing flag as the load mode. It stores the result in shop and then
 * signals 0 or 404.
 */
package com.jl.sh1.geye;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

/** Loads the local shop's detail for the position found (flag 0 cached, 1 network): 0, or 404. */
class DetailLoadTask implements Runnable {
	final LocalShopDetailActivity activity;
	private final int flag;

	DetailLoadTask(LocalShopDetailActivity activity, int flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void run() {
		// An empty id is sent when no user is stored.
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		activity.shop = RemoteApi.getLocalDetail(activity.getApplicationContext(), activity.shopId,
				activity.latitude, activity.longitude, flag, userId);
		activity.handler.sendEmptyMessage(activity.shop != null ? 0 : 404);
	}
}
