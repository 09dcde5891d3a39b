/*
 * Fetches the detail for gpId on a worker thread and stores it in activity.gpDetail. It then posts
 * 0 so GpHomeHandler fills the views, or 404 when nothing came back.
 */
package com.jl.sh1.gongpeng;

import app.api.ShopApi;

class GpHomeLoadTask implements Runnable {
	final GpHomeActivity activity;
	/**
	 * Handed to getShopInfo unchanged.
	 */
	private final int loadMode;

	GpHomeLoadTask(GpHomeActivity activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public void run() {
		activity.gpDetail = ShopApi.getShopInfo(activity.gpId,
				activity.position, activity, loadMode);
		if (activity.gpDetail != null)
			activity.handler.sendEmptyMessage(0);
		else
			activity.handler.sendEmptyMessage(404);
	}
}
