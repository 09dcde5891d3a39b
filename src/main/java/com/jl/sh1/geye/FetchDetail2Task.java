package com.jl.sh1.geye;

import app.data.RemoteApi;

/** Loads the order's refund agreement with the screen's request pairs: 0, or 404. */
class FetchDetail2Task implements Runnable {
	final RefundDetail2Activity activity;

	FetchDetail2Task(RefundDetail2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refundInfo = RemoteApi.getOrderDispute(activity.params);
		activity.handler.sendEmptyMessage(activity.refundInfo != null ? 0 : 404);
	}
}
