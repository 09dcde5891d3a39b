/*
 * Runs the same like-list request as VideoCommentRunnable, but reaches the activity through the
 * gesture listener. It writes the shared apiResult and signals likeHandler with 1 on a result or
 * 404 on null.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class VideoCommentRunnableInner implements Runnable {
	final VideoOpenActivity2.GestureListener host;

	VideoCommentRunnableInner(VideoOpenActivity2.GestureListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		// Clearing first keeps pairs from an earlier request on the shared list out of this one.
		if (host.activity.extraParams.size() > 0)
			host.activity.extraParams.clear();
		host.activity.extraParams.add(new BasicNameValuePair("us_id",
				host.activity.userId));
		host.activity.extraParams.add(new BasicNameValuePair("newsid",
				host.activity.post.newsId));
		host.activity.apiResult = RemoteApi
				.getCircleLikes(host.activity.extraParams);
		if (host.activity.apiResult != null)
			host.activity.likeHandler.sendEmptyMessage(1);
		else
			host.activity.likeHandler.sendEmptyMessage(404);
	}
}
