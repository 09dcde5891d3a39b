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
		if (activity.params1.size() > 0)
			activity.params1.clear();
		activity.params1.add(new BasicNameValuePair("us_id", userid));
		activity.params1.add(new BasicNameValuePair("newsid", activity.news.newsId));
		activity.resultData = RemoteApi.getCircleLikes(activity.params1);
		if (activity.resultData != null)
			activity.newsHandler.sendEmptyMessage(1);
		else
			activity.newsHandler.sendEmptyMessage(404);
	}
}
