/*
 * Runs on a background thread to send a friend request for the author of the activity's post. It
 * stores the server result in the activity's resultData and then signals the handler with message
 * 1.
 */
package com.app.circle;

import android.os.Handler;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class AttentionRequestRunnable implements Runnable {
	final AttentionClickListener requester;
	private final Handler handler;

	AttentionRequestRunnable(AttentionClickListener requester, Handler handler) {
		this.requester = requester;
		this.handler = handler;
	}

	@Override
	public void run() {
		EncryptedPreferences prefs = new EncryptedPreferences(
				requester.activity);
		String userid = prefs.getString("USERID", "");
		// actionParams is shared with the activity's other requests, so it is emptied first to
		// keep their pairs out of this one.
		if (requester.activity.actionParams.size() > 0)
			requester.activity.actionParams.clear();
		requester.activity.actionParams.add(new BasicNameValuePair("act", "0"));
		requester.activity.actionParams.add(new BasicNameValuePair("us_id", userid));
		requester.activity.actionParams.add(new BasicNameValuePair("friendid",
				requester.activity.news.userId));
		requester.activity.resultData = RemoteApi
				.requestResult(
						"http://news.chinaxinge.com/gyq/circle/circle_friend.asp?",
						requester.activity.actionParams);
		// A null result sends no message, so the attention text keeps its current look after a
		// failed request.
		if (requester.activity.resultData != null)
			handler.sendEmptyMessage(1);
	}
}
