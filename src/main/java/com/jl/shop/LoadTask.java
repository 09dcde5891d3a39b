/*
 * Fetches shop info for the activity's gpId and position on a worker thread. Only a non-null
 * result posts message 0; a null result posts nothing at all.
 */
package com.jl.shop;

import app.api.ShopApi;

class LoadTask implements Runnable {
	final SosoHomeActivity activity;
	private final int mode;

	LoadTask(SosoHomeActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		activity.info = ShopApi.getShopInfo(activity.gpId, activity.position, activity, mode);
		if (activity.info != null)
			activity.handler.sendEmptyMessage(0);
	}
}
