/*
 * Fetches the share content for the question in the static askId on a worker thread, stores it on
 * the activity, and signals the activity's handler.
 */
package com.jl.sh1.asked;

import app.data.RemoteApi;

/** 取问题的分享内容，交给 handler：2 弹出分享，404 失败 */
class ShareInfoTask implements Runnable {
	final AskDetailActivity activity;

	ShareInfoTask(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.askInfo = RemoteApi.getAskShareInfo(AskDetailActivity.askId);
		// The field is set before the message is sent, so message 2 always finds askInfo filled; a
		// null result sends 404.
		activity.handler.sendEmptyMessage(activity.askInfo != null ? 2 : 404);
	}
}
