/*
 * Fetches share information for the menu's post on a background thread. It then tells the action
 * handler with message 4 on a result or 404 on null.
 */
package com.app.circle;

import app.data.RemoteApi;

class PostActionRunnable implements Runnable {
	final MoreMenuListener host;

	PostActionRunnable(MoreMenuListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.activity.shareInfo = RemoteApi.getShareInfo(2,
				host.activity.newsId, "");
		if (host.activity.shareInfo != null)
			host.activity.actionHandler.sendEmptyMessage(4);
		else
			host.activity.actionHandler.sendEmptyMessage(404);
	}
}
