/*
 * Background job that asks the server whether the circle has unread items for the activity's
 * userId, with catgory "0". It reuses the activity's requestParams list, clearing it first, and
 * stores the answer in unreadResult. It sends message 1 to the activity's handler only when an
 * answer came back, and nothing at all on null.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class UnreadCheckTask implements Runnable {
	final CircleActivity circleActivity;

	UnreadCheckTask(CircleActivity activity) {
		circleActivity = activity;
	}

	@Override
	public void run() {
		if (circleActivity.requestParams.size() > 0)
			circleActivity.requestParams.clear();
		circleActivity.requestParams.add(new BasicNameValuePair("us_id",
				circleActivity.userId));
		circleActivity.requestParams.add(new BasicNameValuePair("catgory", "0"));
		circleActivity.unreadResult = RemoteApi.requestStatus(
				"http://service.example/gyq/circle/circle_ishaveunread.asp?",
				circleActivity.requestParams);
		if (circleActivity.unreadResult != null)
			circleActivity.handler.sendEmptyMessage(1);
	}
}
