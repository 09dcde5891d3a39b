package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/** 有无未读的评论 */
class UnreadCommentCheckTask implements Runnable {
	final CircleMessageActivity activity;

	UnreadCommentCheckTask(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.requestParams.size() > 0)
			activity.requestParams.clear();
		activity.requestParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.requestParams.add(new BasicNameValuePair("catgory", "1"));
		activity.commentUnreadResult = RemoteApi.requestStatus(
				"http://service.example/gyq/circle/circle_ishaveunread.asp?", activity.requestParams);
		if (activity.commentUnreadResult != null)
			activity.messageHandler.sendEmptyMessage(1);
	}
}
