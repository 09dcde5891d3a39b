package com.jl.shop;

import app.api.ShopApi;

class ZTDetailLoader implements Runnable {
	final ZTDetailActivity activity;

	ZTDetailLoader(ZTDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.shopInfo = ShopApi.getBuyCount(activity.userId, activity.flag);

		if (activity.shopInfo != null) {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
