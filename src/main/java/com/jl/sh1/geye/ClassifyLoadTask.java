package com.jl.sh1.geye;

import app.data.RemoteApi;

/**
 * Loads the goods categories (messageWhat is the cache mode: 0 cached, 1 refresh) and reports
 * messageWhat to the screen's handler, or 404 when nothing came back.
 */
class ClassifyLoadTask implements Runnable {
	final GeyeClassifyActivity activity;
	private final int messageWhat;

	ClassifyLoadTask(GeyeClassifyActivity activity, int messageWhat) {
		this.activity = activity;
		this.messageWhat = messageWhat;
	}

	@Override
	public void run() {
		activity.selectedCategory = RemoteApi.getClassifyInfo(activity.getApplicationContext(), messageWhat);
		if (activity.selectedCategory != null) {
			activity.handler.sendEmptyMessage(messageWhat);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
