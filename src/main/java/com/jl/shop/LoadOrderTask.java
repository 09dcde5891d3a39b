/*
 * Worker for EndOrderActivity. It builds the payment URL from the activity's fields and stores the
 * reply in payResult.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.net.ApiUrls;
import prefs.EncryptedPreferences;

/**
 * 用账户余额支付结算订单 (商城订单 flag 2、3 走 B2C 的支付完成, 其余走展厅的), 答复交给 handler (1 已答复, 404 请求失败)
 */
class LoadOrderTask implements Runnable {

	private final EndOrderActivity activity;

	LoadOrderTask(EndOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		// Each value is appended in its string form after its parameter prefix from ApiUrls;
		// generateOrderNo is called here once per run.
		String url = (activity.flag == 2 || activity.flag == 3 ? ApiUrls.b2cPayOkUrl : ApiUrls.orderOkUrl)
				+ activity.orderId + ApiUrls.userIdParam + userId + ApiUrls.vRelationParam + activity.preRelation
				+ ApiUrls.tempCountParam + activity.tempCount + ApiUrls.moreFeeParam + activity.vmoreFee
				+ ApiUrls.otherPriceParam + activity.otherPrice + ApiUrls.priceParam2 + activity.allPrice
				+ ApiUrls.deliverParam + activity.deliverFee + ApiUrls.sjmParam + activity.generateOrderNo()
				+ ApiUrls.couponIdParam + activity.couponId + ApiUrls.couponMoneyParam + activity.couponFee
				+ ApiUrls.pTypeParam + activity.payType;
		// Stored before the message, so the handler can read payResult when it receives 1.
		activity.payResult = ShopApi.fetchResult(url);
		activity.handler.sendEmptyMessage(activity.payResult != null ? 1 : 404);
	}
}
