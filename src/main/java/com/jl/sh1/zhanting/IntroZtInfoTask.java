/*
 * Loads the hall's home info into activity.shopInfo on a worker thread, then sends message 0 to
 * display it or 404 when the call returns null.
 */
package com.jl.sh1.zhanting;

import app.api.ShopApi;

class IntroZtInfoTask implements Runnable {
	final IntroActivity activity;
	private final int mode;

	IntroZtInfoTask(IntroActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		activity.shopInfo = ShopApi.getZtHome(activity.shopId, "", activity, mode);
		activity.handler.sendEmptyMessage(activity.shopInfo != null ? 0 : 404);
	}
}
