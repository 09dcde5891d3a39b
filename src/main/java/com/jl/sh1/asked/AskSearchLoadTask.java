/*
 * Fetches one page of search results on a worker thread and posts the list to listHandler. The
 * what code given at construction tells the result handler whether to replace the results (0) or
 * append them (1).
 */
package com.jl.sh1.asked;

import android.os.Message;

import app.data.RemoteApi;

class AskSearchLoadTask implements Runnable {
	final AskSearchActivity activity;
	private final int type;
	private final int what;

	AskSearchLoadTask(final AskSearchActivity activity, final int what,
			final int type) {
		this.activity = activity;
		this.what = what;
		this.type = type;
	}

	@Override
	public void run() {
		Message listMessage = activity.listHandler.obtainMessage();
		listMessage.what = what;
		// page and keyword are read from the activity when the task runs, so callers must set them
		// before starting it.
		listMessage.obj = RemoteApi.getAskList(type,
				activity.getApplicationContext(), -1, activity.page,
				activity.keyword, "", 0L);
		activity.listHandler.sendMessage(listMessage);
	}

}
