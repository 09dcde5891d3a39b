package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class LoadUserCountTask implements Runnable{

	final MineActivity activity;
	LoadUserCountTask(MineActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		EncryptedPreferences encryptedPrefs = new EncryptedPreferences(activity.getApplicationContext());
		String userId = encryptedPrefs.getString("USERID", "");
		activity.shopInfo = ShopApi.getBuyCount(userId,
				2);

		if (activity.shopInfo != null) {
			activity.handler
					.sendEmptyMessage(4);
		}

	}
}
