/*
 * Sends the margin account request built in the activity's params and stores the reply in
 * dataHolder. It posts 0 when a reply exists or 404 when none does.
 */
package com.jl.sh1.paige;

import app.data.RemoteApi;

class MarginAccountLoadTask implements Runnable {
	final MarginAccountActivity activity;

	MarginAccountLoadTask(MarginAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dataHolder = RemoteApi.submitJtAction(activity.params);
		if (activity.dataHolder != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}

}
