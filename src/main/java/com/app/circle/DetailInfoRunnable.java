/*
 * Requests the likes of the activity's current post on a background thread, keyed by the stored
 * user id and the post id. The result goes into resultData, and the news handler gets 1 on success
 * or 404 on null.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class DetailInfoRunnable implements Runnable {
	final CircleDetailActivity activity;

	DetailInfoRunnable(CircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		EncryptedPreferences prefs = new EncryptedPreferences(activity);
		String userid = prefs.getString("USERID", "");
		// Cleared first because the follow request reuses the same list.
		if (activity.actionParams.size() > 0)
			activity.actionParams.clear();
		activity.actionParams.add(new BasicNameValuePair("us_id", userid));
		activity.actionParams.add(new BasicNameValuePair("newsid", activity.news.newsId));
		activity.resultData = RemoteApi.getCircleLikes(activity.actionParams);
		if (activity.resultData != null)
			activity.newsHandler.sendEmptyMessage(1);
		else
			activity.newsHandler.sendEmptyMessage(404);
	}
}
