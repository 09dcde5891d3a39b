/*
 * Recalculates the goods price on a worker thread after the quantity changes, using the item, the
 * spec and the new quantity.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 改数量后重算确认订单的价格, 交给 handler (3 已取到, 404 请求失败)
 */
class RefreshTask implements Runnable {

	private final SureActivity activity;

	RefreshTask(SureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		activity.apiResult = ShopApi.getGoodsPrice(activity.itemId, userId, activity.specId, activity.quantity);
		// apiResult is stored first, so quantityHandler can read it when it gets 3.
		activity.quantityHandler.sendEmptyMessage(activity.apiResult != null ? 3 : 404);
	}
}
