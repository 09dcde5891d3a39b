/*
 * Worker that loads colour names into activity.colorList and sends message 2 only when at least
 * one name came back.
 */
package com.jl.shop;

import app.api.ShopApi;

class PayPiogenSpinnerLoadTask implements Runnable {
	final PayThePiogenActivity activity;

	PayPiogenSpinnerLoadTask(PayThePiogenActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void run() {
		activity.colorList = ShopApi.getYsNames();
		if (activity.colorList.size() > 0) {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
