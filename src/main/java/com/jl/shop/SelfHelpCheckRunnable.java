/*
 * Runs the opening check for activity.username on a worker thread. Results 0, 1 and 2 become
 * handler messages 2, 3 and 4, and any other value becomes 404.
 */
package com.jl.shop;

import app.data.RemoteApi;
import org.apache.http.message.BasicNameValuePair;

/**
 * 查询
 * 
 */
class SelfHelpCheckRunnable implements Runnable {

	final SelfHelpOpenningActivity activity;

	SelfHelpCheckRunnable(SelfHelpOpenningActivity selfHelpOpenningActivity) {
		this.activity = selfHelpOpenningActivity;
	}

	@Override
	public void run() {
		// params is activity state shared with SelfHelpLoadRunnable, so it is emptied and rebuilt
		// to carry only the username.
		if (activity.params.size() > 0) {
			activity.params.clear();
		}

		activity.params
				.add(new BasicNameValuePair("username", activity.username));
		int temp = RemoteApi.checkGeyeOpening(activity.params);

		if (temp == 0) {
			activity.handler.sendEmptyMessage(2);
		} else if (temp == 1) {
			activity.handler.sendEmptyMessage(3);
		} else if (temp == 2) {
			activity.handler.sendEmptyMessage(4);
		} else {
			activity.handler.sendEmptyMessage(404);
		}

	}
}
