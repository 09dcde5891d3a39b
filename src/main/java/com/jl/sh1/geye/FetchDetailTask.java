/*
 * Worker that loads the refund detail with the activity's prepared params and stores it in
 * detailInfo. It signals 0 when the result is non-null and 404 when it is null.
 */
package com.jl.sh1.geye;

import app.data.RemoteApi;

/** Loads the order's refund agreement to edit: 0, or 404. */
class FetchDetailTask implements Runnable {
	final RefundDetailActivity activity;

	FetchDetailTask(RefundDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailInfo = RemoteApi.getOrderDispute(activity.params);
		activity.handler.sendEmptyMessage(activity.detailInfo != null ? 0 : 404);
	}
}
