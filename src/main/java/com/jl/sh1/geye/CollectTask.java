/*
 * Worker that fills the activity's shared params with the add action, the stored user id, fixed
 * type codes "2" and the shop id. It posts them to the favourites endpoint and leaves the answer
 * in collectResult.
 */
package com.jl.sh1.geye;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

/** Adds the local shop to the user's favourites; the answer goes to the handler as 1. */
class CollectTask implements Runnable {
	final LocalShopDetailActivity activity;

	CollectTask(LocalShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Cleared first so pairs from an earlier request on the same list are not sent.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("act", "add"));
		activity.params.add(new BasicNameValuePair("us_id",
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
		activity.params.add(new BasicNameValuePair("tid", "2"));
		activity.params.add(new BasicNameValuePair("cid", "2"));
		activity.params.add(new BasicNameValuePair("sid", activity.shopId));
		activity.collectResult = RemoteApi.requestStatus("http://m.shopapp.example/androidapk/admin/favorite.asp?", activity.params);
		// Message 1 is sent even when the answer is null; the handler's case 1 checks for that.
		activity.handler.sendEmptyMessage(1);
	}
}
