/*
 * Submits an answer on a worker thread. It rebuilds the activity's shared parameter list from the
 * activity's current fields and posts it through RemoteApi.requestStatus. The reply is stored in
 * answerResult, and the handler gets what 0 for a non-null reply or 404 for null.
 */
package com.jl.sh1.asked;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class AddAnswerTask implements Runnable {
	final AddAnswerActivity activity;

	AddAnswerTask(final AddAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The list belongs to the activity and is reused, so it is emptied first so earlier
		// entries are not sent again.
		if (activity.params.size() > 0) {
			activity.params.clear();
		}
		activity.params
				.add(new BasicNameValuePair("content", activity.content));
		activity.params.add(new BasicNameValuePair("upfile1",
				activity.savedPath));
		activity.params.add(new BasicNameValuePair("ask_id", activity.answerId
				+ ""));
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		activity.params
				.add(new BasicNameValuePair("tp", activity.type + ""));

		activity.answerResult = RemoteApi.requestStatus(
				"http://ask.service.example/app/answer_add.asp?", activity.params);
		if (activity.answerResult != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}

	}
}
