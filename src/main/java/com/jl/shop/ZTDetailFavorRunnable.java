/*
 * Worker-thread task that fetches share info with type 1 for the activity's goodsId and stores it
 * in shareInfo. It posts 4 to the activity's handler on success, or 404 when the result is null.
 */
package com.jl.shop;

import app.data.RemoteApi;

class ZTDetailFavorRunnable implements Runnable {
	final ZTDetailActionListener listener;

	ZTDetailFavorRunnable(final ZTDetailActionListener listener) {
		this.listener = listener;
	}

	public void run() {
		this.listener.activity.shareInfo = RemoteApi.getShareInfo(1, this.listener.activity.goodsId, "");
		if (this.listener.activity.shareInfo != null) {
			this.listener.activity.handler.sendEmptyMessage(4);
		} else {
			this.listener.activity.handler.sendEmptyMessage(404);
		}
	}

}
