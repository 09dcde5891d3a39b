/*
 * Background job that fetches the saved user's buy count with type argument 2 into
 * MineActivity.shopCartInfo. It sends handler message 4 only when the result is non-null; a null
 * result sends nothing.
 */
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
		activity.shopCartInfo = ShopApi.getBuyCount(userId,
				2);

		if (activity.shopCartInfo != null) {
			activity.handler
					.sendEmptyMessage(4);
		}

	}
}
