/*
 * Background task that fetches one page of the user's news for CircleMyNewsActivity. It posts the
 * result to messageHandler with what set to the mode. Mode 1 moves to the next page and any other
 * mode restarts at page 1. It changes the activity's shared page counter and params list off the
 * main thread.
 */
package com.app.circle;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

class CircleMyNewsLoader implements Runnable {
	final CircleMyNewsActivity activity;
	private final int mode;

	CircleMyNewsLoader(CircleMyNewsActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		Message msg = activity.messageHandler.obtainMessage();
		msg.what = mode;
		if (mode == 1) {
			// The page is advanced before the request. CircleMyNewsHandler decrements it again if
			// the result is null.
			activity.page++;
		} else {
			activity.page = 1;
		}

		// 请求参数
		if (activity.params.size() > 0) {
			// params is reused across loads, so it is emptied before this request's pairs are
			// added.
			activity.params.clear();
		}

		activity.params.add(new BasicNameValuePair("classfy", activity.category + ""));

		// The category id pair is added only when flag is 4.
		if (activity.flag == 4) {
			activity.params.add(new BasicNameValuePair("", activity.categoryId + ""));
		}

		activity.params.add(new BasicNameValuePair("cpage", activity.page + ""));
		activity.params.add(new BasicNameValuePair("", activity.userId));

		// 请求新闻列表
		msg.obj = RemoteApi.getCircleNewsList(activity.params,
				activity.getApplicationContext(), activity.category + "", activity.userId, 1, activity.page, "");
		activity.messageHandler.sendMessage(msg);
	}
}
