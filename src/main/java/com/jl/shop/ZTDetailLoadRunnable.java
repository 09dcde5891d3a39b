/*
 * Worker-thread task that fetches share info with type 0, passing goodsId and the flag as a
 * string, and stores the result in shareInfo. It posts 4 to the activity's handler on success, or
 * 404 when the result is null.
 */
package com.jl.shop;

import app.data.RemoteApi;

class ZTDetailLoadRunnable implements Runnable {
    final ZTDetailActionListener listener;

    ZTDetailLoadRunnable(final ZTDetailActionListener listener) {
        this.listener = listener;
    }

    public void run() {
    	this.listener.activity.shareInfo = RemoteApi.getShareInfo(0, this.listener.activity.goodsId, this.listener.activity.flag+"");
		if (this.listener.activity.shareInfo != null) {
			this.listener.activity.handler.sendEmptyMessage(4);
		} else {
			this.listener.activity.handler.sendEmptyMessage(404);
		}
	}

}
