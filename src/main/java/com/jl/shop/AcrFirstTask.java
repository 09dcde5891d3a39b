/*
 * Confirms the activity's order on a worker thread. It builds a signed request from orderId and
 * the stored user id, saves the parsed reply in confirmResult, then posts 0 to the handler, or 404
 * when no result came back.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;
import prefs.EncryptedPreferences;

class AcrFirstTask implements Runnable
{
	final AcrActivity activity;

	AcrFirstTask(AcrActivity instance) {
		activity = instance;
	}

	@Override
	public void run() {
		EncryptedPreferences mPrefs = new EncryptedPreferences(activity.getApplicationContext());
		String userId = mPrefs.getString("USERID", "");
		String apiString = "http://m.shop.example/androidapk/admin/ordersave/shop_orderok.asp?orderid="
				+ activity.orderId + "" + userId
				+ "" + SignUtil.sign(userId+"");

		// The result is stored before the message is posted, so the handler can read confirmResult
		// as soon as message 0 arrives.
		activity.confirmResult = ShopApi.fetchResult(apiString);
		
		if (activity.confirmResult != null)
			activity.handler.sendEmptyMessage(0);
		else
			activity.handler.sendEmptyMessage(404);
		}
}
