package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/** 圈子消息(评论、点赞、回复)有无未读: 有时在消息页签上显示红点 */
class CircleUnreadTask implements Runnable {
	final CircleActivity circleActivity;

	CircleUnreadTask(CircleActivity circleActivity) {
		this.circleActivity = circleActivity;
	}

	@Override
	public void run() {
		if (circleActivity.extraParams.size() > 0)
			circleActivity.extraParams.clear();
		circleActivity.extraParams.add(new BasicNameValuePair("us_id", circleActivity.userId));
		circleActivity.extraParams.add(new BasicNameValuePair("catgory", "1"));
		circleActivity.commentUnreadResult = RemoteApi.requestStatus(
				"http://service.example/gyq/circle/circle_ishaveunread.asp?", circleActivity.extraParams);
		if (circleActivity.commentUnreadResult != null)
			circleActivity.handler.sendEmptyMessage(2);
	}
}
