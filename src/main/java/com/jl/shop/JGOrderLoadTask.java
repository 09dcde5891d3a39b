/*
 * Worker started by the detail screen, and again by JGOrderDetailHandler after a successful pay or
 * cancel.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 交鸽订单详情：加载订单，交给 handler（0，失败 404）
 */
class JGOrderLoadTask implements Runnable {
	final JGOrderDetailActivity activity;

	JGOrderLoadTask(JGOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		// Saved on the activity before the message, so renderOrder can read it when case 0 runs.
		activity.order = ShopApi.getRaceOrderDetail(activity.orderId, userId);
		activity.handler.sendEmptyMessage(activity.order != null ? 0 : 404);
	}
}
