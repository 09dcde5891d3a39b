/*
 * Worker that fetches the type-2 purchase count for the stored user into gyCartInfo. Only when the
 * result is non-null does it send message 1 so the list handler shows it.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class OrderTypeTwoCountTask implements Runnable {
	final OrderListActivity activity;

	OrderTypeTwoCountTask(OrderListActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		EncryptedPreferences ep = new EncryptedPreferences(
				activity.getApplicationContext());
		String uid = ep.getString("USERID", "");
		activity.gyCartInfo = ShopApi.getBuyCount(uid, 2);
		if (activity.gyCartInfo != null) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
