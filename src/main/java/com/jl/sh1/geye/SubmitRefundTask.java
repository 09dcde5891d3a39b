package com.jl.sh1.geye;

import app.data.ApiUrls;
import app.data.RemoteApi;

/** Sends the refund application (or its change, or its withdrawal) built in params: 1. */
class SubmitRefundTask implements Runnable {
	final RefundDetailActivity activity;

	SubmitRefundTask(RefundDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.submitResult = RemoteApi.requestStatus(ApiUrls.ORDER_DISACT_URL, activity.params);
		activity.handler.sendEmptyMessage(1);
	}
}
