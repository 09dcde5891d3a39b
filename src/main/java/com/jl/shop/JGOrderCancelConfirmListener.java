/*
 * Serves as both the dialog button and the worker body. The click shows the progress view and then
 * runs this same object on a new thread.
 */
package com.jl.shop;

import android.content.DialogInterface;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 交鸽订单详情：确认取消订单，结果交给 handler（1，失败 404）
 */
class JGOrderCancelConfirmListener implements DialogInterface.OnClickListener, Runnable {
	final JGOrderDetailActivity activity;

	JGOrderCancelConfirmListener(JGOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showProgress();
		new Thread(this).start();
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		// Stored before the message is sent, because the handler reads extraInfo when it handles
		// 1. A missing user id is sent as an empty string.
		activity.extraInfo = ShopApi.cancelRaceOrder(activity.orderId, userId);
		activity.handler.sendEmptyMessage(activity.extraInfo != null ? 1 : 404);
	}
}
