/*
 * Worker that fetches the stored user's account info into activity.userInfo. When the result is
 * non-null, it sends message 0 so PaiMaiListHandler updates the auth status label.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class PaiMaiAuthLoadTask implements Runnable {
	final PaiMaiListActivity activity;

	PaiMaiAuthLoadTask(PaiMaiListActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		EncryptedPreferences ep = new EncryptedPreferences(
				activity.getApplicationContext());
		String uid = ep.getString("USERID", "");
		activity.userInfo = ShopApi.getAccountInfo(uid);
		if (activity.userInfo != null) {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
