/*
 * Posts the order action held in formParams off the UI thread. It stores the server's status
 * answer in actionResult before signalling the handler.
 */
package com.jl.shop;

import app.data.RemoteApi;

/**
 * 提交订单操作 (formParams: 催发货或取消订单), 答复放在 actionResult, 交给 handler (2 已答复, 404 请求失败)
 */
class SubmitOrderRunnable implements Runnable {

	private final EshopOrderDetailActivity activity;

	SubmitOrderRunnable(EshopOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.actionResult = RemoteApi.requestStatus("http://m.appsite.example/androidapk/admin/shop_order_action.asp?",
				activity.formParams);
		activity.handler.sendEmptyMessage(activity.actionResult != null ? 2 : 404);
	}
}
