package com.jl.sh1.zhanting;

import android.os.Message;

import app.data.RemoteApi;

class LoadPigeonsTask implements Runnable {
	final ZTPigeonsActivity activity;
	private final int fetchMode;
	private final int loadMode;

	/** fetchMode as RemoteApi.getGalleryProducts takes it; loadMode 0 replaces the list, 1 appends a page. */
	LoadPigeonsTask(ZTPigeonsActivity activity, int fetchMode, int loadMode) {
		this.activity = activity;
		this.fetchMode = fetchMode;
		this.loadMode = loadMode;
	}

	@Override
	public void run() {
		Message msg = activity.updateHandler.obtainMessage(loadMode);
		// flag 1 lists pairs (father and mother), which come in the second form
		msg.obj = activity.flag == 1
				? RemoteApi.getGalleryProductsV2(activity.apiUrl, activity, fetchMode, activity.page)
				: RemoteApi.getGalleryProducts(activity.apiUrl, activity, fetchMode, activity.page);
		activity.updateHandler.sendMessage(msg);
	}
}
