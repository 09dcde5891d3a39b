/*
 * Loads the video post's details into detailData on a background thread, then signals likeHandler
 * with 0 on a result or 404 on null.
 */
package com.app.circle;

import app.data.RemoteApi;

class VideoLoadRunnable implements Runnable {
	final VideoOpenActivity2 activity;

	VideoLoadRunnable(VideoOpenActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailData = RemoteApi.getShareInfo(2, activity.newsId, "");
		if (activity.detailData != null) {
			activity.likeHandler.sendEmptyMessage(0);
		} else
			activity.likeHandler.sendEmptyMessage(404);
	}
}
