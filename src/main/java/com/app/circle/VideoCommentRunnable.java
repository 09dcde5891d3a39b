/*
 * Requests the like list for the video post on a background thread, rebuilding extraParams with
 * the viewer's id and the post id. The reply goes into apiResult, and likeHandler gets 1 on a
 * result or 404 on null.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class VideoCommentRunnable implements Runnable {
	final VideoOpenActivity2 activity;

	VideoCommentRunnable(VideoOpenActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// extraParams is shared with the follow request, so it is cleared first.
		if (activity.extraParams.size() > 0)
			activity.extraParams.clear();
		activity.extraParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.extraParams.add(new BasicNameValuePair("newsid", activity.post.newsId));
		activity.apiResult = RemoteApi.getCircleLikes(activity.extraParams);
		if (activity.apiResult != null)
			activity.likeHandler.sendEmptyMessage(1);
		else
			activity.likeHandler.sendEmptyMessage(404);
	}
}
