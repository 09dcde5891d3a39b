package com.jl.sh1.geye;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

/** Loads the shop being edited (its local detail); the screen's handler fills the form from it. */
class BalanceHandler implements Runnable {
	final Local_NewShopActivity activity;
	private final int mode;

	BalanceHandler(Local_NewShopActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity).getString("USERID", "");
		activity.shopInfo = RemoteApi.getLocalDetail(activity, activity.shopId, activity.latitude,
				activity.longitude, mode, userId);
		activity.handler.sendEmptyMessage(activity.shopInfo != null ? 0 : 404);
	}
}
