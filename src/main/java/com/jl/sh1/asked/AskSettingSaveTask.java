/*
 * Saves the edited expert settings on a worker thread. It rebuilds the shared parameter list with
 * the id, an update action, the trimmed price, the email and the intro, then posts it. The reply
 * is stored in result, and the handler gets 1 or 404.
 */
package com.jl.sh1.asked;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class AskSettingSaveTask implements Runnable {
	final AskSettingActivity activity;

	AskSettingSaveTask(final AskSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The list is shared with the activity, so it is emptied first so an earlier save's
		// entries are not sent twice.
		if (activity.params.size() > 0) {
			activity.params.clear();
		}

		activity.params.add(new BasicNameValuePair("id",
				activity.expertId + ""));
		activity.params.add(new BasicNameValuePair("act", "update"));
		activity.params.add(new BasicNameValuePair("price",
				activity.price.trim()));
		activity.params.add(new BasicNameValuePair("email",
				activity.email));
		activity.params.add(new BasicNameValuePair("intro",
				activity.intro));

		activity.result = RemoteApi.requestStatus(
				"http://ask.service.example/app/expert/expert_detail.asp?", activity.params);
		if (activity.result != null) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}

}
