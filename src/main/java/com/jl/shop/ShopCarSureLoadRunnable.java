/*
 * Loads the checkout preview for the cart's selection off the UI thread and reports the result to
 * the activity's handler.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 取购物车结算的确认订单 (所选商品、数量与规格), 交给 handler (0 已取到, 404 请求失败)
 */
class ShopCarSureLoadRunnable implements Runnable {

	private final ShopCarSureActivity activity;

	ShopCarSureLoadRunnable(ShopCarSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The user id comes from the encrypted preferences; when no id is stored, an empty string
		// is sent.
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		activity.order = ShopApi.getCartPreview(activity.position, userId, activity.productId, activity.count,
				activity.specId, activity.extraValue);
		activity.handler.sendEmptyMessage(activity.order != null ? 0 : 404);
	}
}
