/*
 * Background job that rebuilds the shared reply parameter list for one comment page, fetches the
 * comments, and posts them to the comment handler tagged with the caller's message code.
 */
package com.app.circle;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class LiveCommentLoadTask implements Runnable {
	private final int what;
	final LiveActivity activity;

	LiveCommentLoadTask(LiveActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	public void run() {
		// Cleared first because the list lives on the activity and is reused by every run; old
		// pairs would otherwise be sent again.
		if (this.activity.replyParams.size() > 0)
			this.activity.replyParams.clear();
		this.activity.replyParams.add(new BasicNameValuePair(
				"newsid", this.activity.newsId));
		this.activity.replyParams.add(new BasicNameValuePair(
				"cpage", new StringBuilder(String.valueOf(this.activity.replyPage))
						.toString()));
		this.activity.replyParams.add(new BasicNameValuePair(
				"tp", "0"));
		this.activity.replyParams.add(new BasicNameValuePair(
				"act", ""));
		// The message comes from liveHandler's pool but is delivered through commentHandler,
		// carrying the fetch result unchanged as obj.
		Message msg = this.activity.liveHandler.obtainMessage();
		msg.what = this.what;
		msg.obj = RemoteApi.getCircleComments(this.activity.replyParams);
		this.activity.commentHandler.sendMessage(msg);
	}
}
