/*
 * Runs off the main thread. It reads the stored user id, fetches the order's pay info into the
 * activity, then signals the activity's handler.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 取结算订单的支付信息 (订单金额与账户余额), 交给 handler (0 已取到, 404 请求失败)
 */
class LoadPayTask implements Runnable {

	private final EndOrderActivity activity;

	LoadPayTask(EndOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		activity.payInfo = ShopApi.getPayInfo(activity.orderId, userId);
		// The handler reads payInfo itself, so the field must be set before the message goes out.
		activity.handler.sendEmptyMessage(activity.payInfo != null ? 0 : 404);
	}
}
