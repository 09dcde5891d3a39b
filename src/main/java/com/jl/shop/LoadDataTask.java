/*
 * Worker for SureActivity; it reads its request parameters from fields already set on the
 * activity.
 */
package com.jl.shop;

import app.api.ShopApi;
import model.GoodsDetail;
import prefs.EncryptedPreferences;

/**
 * 取立即购买的确认订单 (商品、所选规格与数量、收货地址、优惠券), 交给 handler (0 已取到, 404 请求失败)
 */
class LoadDataTask implements Runnable {

	private final SureActivity activity;

	LoadDataTask(SureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		GoodsDetail detail = ShopApi.getGoodsReckon(activity.sourceFlag, activity.itemId, userId, activity.specId,
				activity.wholesaleFlag, activity.quantity);
		if (detail != null) {
			// An empty address list is stored as null. When the request fails, orderLines keeps
			// its old value while goodsDetail is set to null.
			activity.orderLines = detail.addresses.isEmpty() ? null : detail.addresses;
		}
		activity.goodsDetail = detail;
		activity.quantityHandler.sendEmptyMessage(detail != null ? 0 : 404);
	}
}
