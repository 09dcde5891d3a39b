/*
 * Worker that fetches the picture URLs for the linked encyclopedia entry.
 */
package com.jl.shop;

import java.util.List;

import app.data.RemoteApi;

/** Loads the encyclopedia entry's pictures (message 2). */
class BaikeLoader implements Runnable {
	final DetailActivity activity;

	BaikeLoader(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<String> urls = RemoteApi.getBaikeImages(activity.link);
		// The list goes out as the message object under code 2 whatever it holds, because this
		// task has no 404 path.
		activity.handler.obtainMessage(2, urls).sendToTarget();
	}
}
