package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/** 有无未读的回复 */
class UnreadReplyCheckTask implements Runnable {
	final CircleMessageActivity activity;

	UnreadReplyCheckTask(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.extraParams.size() > 0)
			activity.extraParams.clear();
		activity.extraParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.extraParams.add(new BasicNameValuePair("catgory", "3"));
		activity.replyUnreadResult = RemoteApi.requestStatus(
				"http://service.example/gyq/circle/circle_ishaveunread.asp?", activity.extraParams);
		if (activity.replyUnreadResult != null)
			activity.messageHandler.sendEmptyMessage(2);
	}
}
