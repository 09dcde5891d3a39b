/*
 * Sends the menu parameters built by MoreMenuListener and DeleteConfirmListener to the edit
 * endpoint. The status is stored in editResult, and the news handler gets 2 on success or 404 on
 * null.
 */
package com.app.circle;

import app.data.RemoteApi;

class EditNewsRunnable implements Runnable {
	final CircleDetailActivity activity;

	EditNewsRunnable(CircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.editResult = RemoteApi.requestStatus(
				"http://news.chinaxinge.com/gyq/circle/circle_editnews.asp?",
				activity.menuParams);
		if (activity.editResult != null)
			activity.newsHandler.sendEmptyMessage(2);
		else
			activity.newsHandler.sendEmptyMessage(404);
	}
}
