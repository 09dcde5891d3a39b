/*
 * Reads the stored user id, sends a signed request to its own endpoint and writes the reply into
 * the same authResult field used by other submit tasks. It posts the code, parsed as an int, to
 * submitHandler, or 404 when the fetch returned null.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;
import prefs.EncryptedPreferences;

class LoadTentsTask implements Runnable
{
	final AuctionActivity activity;

	LoadTentsTask(AuctionActivity instance) {
		activity = instance;
	}

	@Override
	public void run() {
		EncryptedPreferences mPrefs = new EncryptedPreferences(activity.getApplicationContext());
		String userId = mPrefs.getString("USERID", "");
		String apiString = "http://m.shop.example/androidapk/admin/pmrz2.asp?us_id="
				+ userId + "" + SignUtil.sign(userId+"");

		activity.authResult = ShopApi.fetchResult(apiString);
		if (activity.authResult != null)
			activity.submitHandler.sendEmptyMessage(Integer.parseInt(activity.authResult.code));
		else
			activity.submitHandler.sendEmptyMessage(404);
		}
}
