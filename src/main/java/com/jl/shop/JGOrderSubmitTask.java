/*
 * Worker run by JGOrderPayConfirmListener.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 交鸽订单详情：用账户余额支付订单，结果交给 handler（1，失败 404）
 */
class JGOrderSubmitTask implements Runnable {
	final JGOrderDetailActivity activity;

	JGOrderSubmitTask(JGOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		// Saved before the message, because the handler reads extraInfo on 1. It shares code 1
		// with cancelling, so the handler treats both replies alike.
		activity.extraInfo = ShopApi.payRaceOrder(activity.orderId, userId);
		activity.handler.sendEmptyMessage(activity.extraInfo != null ? 1 : 404);
	}
}
