/*
 * Fetches the cart buy count for userId and flag into cartInfo. It posts message 2 only when the
 * result is non-null; a null result posts nothing.
 */
package com.jl.shop;

import app.api.ShopApi;

class ZTDetailLoader implements Runnable {
	final ZTDetailActivity activity;

	ZTDetailLoader(ZTDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cartInfo = ShopApi.getBuyCount(activity.userId, activity.flag);

		if (activity.cartInfo != null) {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
