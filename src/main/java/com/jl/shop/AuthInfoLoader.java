/*
 * Fetches account info for the stored user id on a worker thread and saves it in authInfo. It
 * posts 0 to authHandler when the info is present, or 1 when the fetch returned null.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class AuthInfoLoader implements Runnable
{
	final AuctionActivity activity;

	AuthInfoLoader(AuctionActivity instance) {
		activity = instance;
	}

	@Override
	public void run() {
		
		EncryptedPreferences mPrefs = new EncryptedPreferences(
				activity.getApplicationContext());
		String userId = mPrefs.getString("USERID", "");

		activity.authInfo = ShopApi.getAccountInfo(userId); 
		if (activity.authInfo != null)
			activity.authHandler.sendEmptyMessage(0);
		else
			activity.authHandler.sendEmptyMessage(1);
		}
}
