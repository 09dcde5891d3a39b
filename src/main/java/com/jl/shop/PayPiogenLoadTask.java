/*
 * Worker that loads the cities of activity.provinceId into activity.cities and, when the result is
 * non-null, sends message 1 to fill the city spinner.
 */
package com.jl.shop;

import app.api.ShopApi;

class PayPiogenLoadTask implements Runnable {
	final PayThePiogenActivity activity;

	PayPiogenLoadTask(PayThePiogenActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		activity.cities = ShopApi.getGpCitiesById(activity.provinceId);
		if (activity.cities != null) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
