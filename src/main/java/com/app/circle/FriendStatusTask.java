/*
 * Sends the follow or unfollow request for the viewed user, using the signed-in id from encrypted
 * preferences and the activity's userId, keeps the raw answer in activity.friendResult, and
 * signals resultHandler with 1 on any answer or 404 on null.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

/** 关注或取消关注这个用户 */
class FriendStatusTask implements Runnable {
	final CircleMineActivity activity;

	FriendStatusTask(CircleMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// params is a list the activity shares with MineLoadTask, so it is emptied before this
		// request's three pairs are added.
		if (activity.params.size() > 0)
			activity.params.clear();
		activity.params.add(new BasicNameValuePair("act", "0"));
		activity.params.add(new BasicNameValuePair("us_id",
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
		activity.params.add(new BasicNameValuePair("friendid", activity.userId));
		activity.friendResult = RemoteApi.requestResult("http://news.portal.example/gyq/circle/circle_friend.asp?",
				activity.params);
		activity.resultHandler.sendEmptyMessage(activity.friendResult != null ? 1 : 404);
	}
}
