/*
 * Loads the order's details on a background thread using activity.orderId and the stored user id.
 * It stores the result in activity.order, then posts message 0 when that result is non-null, or
 * 404 when it is null.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class OrderDetailLoadTask implements Runnable {
	final AuctionOrderDetailActivity activity;

	OrderDetailLoadTask(AuctionOrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * <P>
	 * 方法名称: run
	 * </P>.
	 */
	@Override
	public void run() {
		EncryptedPreferences preferences = new EncryptedPreferences(
			activity.getApplicationContext());
		String userId = preferences.getString("USERID", "");

		activity.order = ShopApi.getOrderDetail(activity.orderId, userId);
		if (activity.order != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
