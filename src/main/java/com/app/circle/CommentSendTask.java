package com.app.circle;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/** 发送小视频评论 */
class CommentSendTask implements Runnable {
	final CommentInputPopup popup;
	private final String content;

	CommentSendTask(CommentInputPopup popup, String content) {
		this.popup = popup;
		this.content = content;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("us_id", popup.activity.userId));
		params.add(new BasicNameValuePair("newsid", popup.activity.newsId));
		params.add(new BasicNameValuePair("content", content));
		popup.result = RemoteApi.requestStatus("http://news.site.example/gyq/circle/circle_addcomments.asp?", params);
		popup.handler.sendEmptyMessage(popup.result != null ? 0 : 404);
	}
}
