/*
 * Confirms payment of the order on a background thread. It builds a signed request URL from the
 * order id, the red-packet choice and the stored user id. It stores the fetched result in
 * activity.payResult, then posts message 1 when that result is non-null, or 404 when it is null.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;
import prefs.EncryptedPreferences;

class OrderDetailPaymentUrlTask implements Runnable {
	final AuctionOrderDetailActivity activity;

	OrderDetailPaymentUrlTask(AuctionOrderDetailActivity activity) {
		this.activity = activity;
	}
	/**
	 * <P>
	 * 方法名称: run
	 * </P>.
	 */
	@Override
	public void run() {
		String userID = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		String url = "https://m.shop.example/androidapk/admin/pay/pgw_paymoneyok.asp?" 
				+ "orderid=" + activity.orderId + "" 
				+ "&red_ischoice=" 	+ activity.redPacketChecked + ""
				+ "" + userID + "" 
				+ SignUtil.sign(userID + "");

		activity.payResult = ShopApi.fetchResult(url);

		if (activity.payResult != null) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
