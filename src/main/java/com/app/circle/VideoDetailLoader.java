package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/** Loads the video post; actionHandler gets 0 with it, 404 without. */
class VideoDetailLoader implements Runnable {
	final VideoOpenActivity2 activity;

	VideoDetailLoader(VideoOpenActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.requestParams.size() > 0)
			activity.requestParams.clear();
		activity.requestParams.add(new BasicNameValuePair("newsid", activity.newsId));
		activity.requestParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.post = RemoteApi.getCircleNewsDetail(activity.requestParams, activity.getApplicationContext(),
				activity.userId, activity.newsId, 1);
		activity.actionHandler.sendEmptyMessage(activity.post != null ? 0 : 404);
	}
}
