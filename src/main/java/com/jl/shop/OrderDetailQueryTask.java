/*
 * Sends activity.requestParams to the pickup endpoint on a background thread and stores the reply
 * in activity.pickupResult. It then posts message 2 when the reply is non-null, or 404 when it is
 * null.
 */
package com.jl.shop;

import app.data.RemoteApi;

class OrderDetailQueryTask implements Runnable {
	final AuctionOrderDetailActivity activity;

	OrderDetailQueryTask(AuctionOrderDetailActivity activity) {
		this.activity = activity;
	}
	/**
	 * <P>
	 * 方法名称: run
	 * </P>.
	 */
	@Override
	public void run() {
		activity.pickupResult = RemoteApi.requestStatus("https://m.shop.example/androidapk/admin/pgw_xcqh.asp?",
			activity.requestParams);

		if (activity.pickupResult != null) {
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
