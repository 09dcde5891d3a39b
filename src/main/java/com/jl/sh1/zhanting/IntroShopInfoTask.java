/*
 * Fetches the mall shop's details into activity.shopDetail on a worker thread, then sends message
 * 1 to show them or 404 when the call returns null.
 */
package com.jl.sh1.zhanting;

import app.data.RemoteApi;

class IntroShopInfoTask implements Runnable {
	final IntroActivity activity;
	private final int mode;

	IntroShopInfoTask(IntroActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		activity.shopDetail = RemoteApi.getGeyeShopInfo(activity.params, activity.shopId, activity, mode);
		activity.handler.sendEmptyMessage(activity.shopDetail != null ? 1 : 404);
	}
}
