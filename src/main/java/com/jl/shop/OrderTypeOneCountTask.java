/*
 * Worker that fetches the type-1 purchase count for the stored user into ztCartInfo. Only when the
 * result is non-null does it send message 0 so the list handler shows it.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class OrderTypeOneCountTask implements Runnable {
	final OrderListActivity activity;

	OrderTypeOneCountTask(OrderListActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		EncryptedPreferences ep = new EncryptedPreferences(
				activity.getApplicationContext());
		String uid = ep.getString("USERID", "");
		activity.ztCartInfo = ShopApi.getBuyCount(uid, 1);
		if (activity.ztCartInfo != null) {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
