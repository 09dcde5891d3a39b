package com.app.circle;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import app.data.RemoteApi;

/** One page (pageNumber) of the video's comments; actionHandler gets 1 for the first page (direction 0), 2 for the next. */
class CommentsLoader implements Runnable {
	final VideoOpenActivity2 activity;
	private final int direction;

	CommentsLoader(VideoOpenActivity2 activity, int direction) {
		this.activity = activity;
		this.direction = direction;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("newsid", activity.newsId));
		params.add(new BasicNameValuePair("us_id", activity.userId));
		params.add(new BasicNameValuePair("cpage", activity.pageNumber + ""));
		activity.actionHandler.sendMessage(
				activity.actionHandler.obtainMessage(direction == 0 ? 1 : 2, RemoteApi.getCircleComments(params)));
	}
}
