/*
 * Builds the pay URL from the order id and user id on the activity and fetches it on a worker
 * thread.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.net.ApiUrls;

/**
 * 用账户余额支付订单, 答复放在 payResult, 交给 handler (3 已答复, 404 请求失败)
 */
class PollRunnable implements Runnable {

	private final EshopOrderDetailActivity activity;

	PollRunnable(EshopOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.payResult = ShopApi.fetchResult(ApiUrls.b2cPayOkUrl + activity.orderId + ApiUrls.userIdParam
				+ activity.userId + ApiUrls.pTypeParam + 1);
		// payResult is set before the message is sent, so the handler can read it for code 3.
		activity.handler.sendEmptyMessage(activity.payResult != null ? 3 : 404);
	}
}
