/*
 * Sends a follow request from the video screen on a background thread, carrying act, the viewer's
 * user id and the post author's id. The reply is stored in apiResult, and friendHandler gets
 * message 1 when a result arrived.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class FriendListRunnable implements Runnable {
	final VideoOpenActivity2 activity;

	FriendListRunnable(VideoOpenActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.extraParams.size() > 0)
			activity.extraParams.clear();
		activity.extraParams.add(new BasicNameValuePair("act", "0"));
		activity.extraParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.extraParams.add(new BasicNameValuePair("friendid", activity.post.userId));
		activity.apiResult = RemoteApi
				.requestResult(
						"http://news.chinaxinge.com/gyq/circle/circle_friend.asp?",
						activity.extraParams);
		// A null reply sends no message at all.
		if (activity.apiResult != null)
			activity.friendHandler.sendEmptyMessage(1);
	}
}
