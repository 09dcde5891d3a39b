/*
 * Loads the expert record for expertId on a worker thread and stores it on the activity. The
 * handler gets 0 when a record is found or 404 when it is null.
 */
package com.jl.sh1.asked;

import app.data.RemoteApi;

class AskSettingLoadTask implements Runnable {
	final AskSettingActivity activity;

	AskSettingLoadTask(final AskSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.expert = RemoteApi.getExpertDetail(activity.expertId);
		if (activity.expert != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}

}
