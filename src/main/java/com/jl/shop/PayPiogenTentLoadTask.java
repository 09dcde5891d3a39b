/*
 * Worker that loads the province list into the static TentActivity.areas, which PayPiogenHandler
 * reads. It sends message 0 only when the list is non-empty.
 */
package com.jl.shop;

import app.api.ShopApi;

class PayPiogenTentLoadTask implements Runnable {
	final PayThePiogenActivity activity;

	PayPiogenTentLoadTask(PayThePiogenActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		TentActivity.areas = ShopApi
				.getGpCities();
		if (TentActivity.areas.size() > 0) {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
