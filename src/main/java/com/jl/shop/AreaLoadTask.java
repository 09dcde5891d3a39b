/*
 * Worker that loads the loft region list into the static TentActivity.areas, where any screen can
 * read it, and then signals the match screen's handler.
 */
package com.jl.shop;

import app.api.ShopApi;

/**
 * 在线参赛：加载公棚地区列表，存入 TentActivity.areas 后交给 handler（0 有地区，403 无地区，404 请求失败）
 */
class AreaLoadTask implements Runnable {
	private final TheOnlineMatchActivity activity;

	AreaLoadTask(TheOnlineMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TentActivity.areas = ShopApi.getGpCities();
		if (TentActivity.areas != null) {
			if (TentActivity.areas.size() > 0) {
				activity.handler.sendEmptyMessage(0);
			} else {
				activity.handler.sendEmptyMessage(403);
			}
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
