/*
 * Fetches a page of questions for the current tab on a worker thread and posts the list to
 * listHandler under the given what code.
 */
package com.jl.sh1.asked;

import android.os.Message;

import app.data.RemoteApi;

class AskedLoadTask implements Runnable {
	final AskedActivity activity;
	private final int type, what;

	AskedLoadTask(final AskedActivity activity, final int what, final int type) {
		this.activity = activity;
		this.what = what;
		this.type = type;
	}

	@Override
	public void run() {
		Message listMessage = activity.listHandler.obtainMessage();
		listMessage.what = what;
		// what 1 advances to the next page and any other code restarts at page 1.
		// AskedResultHandler steps back one page if an append returns null.
		if (what == 1) {
			activity.page = activity.page + 1;
		} else {
			activity.page = 1;
		}
		listMessage.obj = RemoteApi.getAskList(type,
				activity.getApplicationContext(), activity.currentTab,
				activity.page, "", "", 0L);
		activity.listHandler.sendMessage(listMessage);
	}

}
