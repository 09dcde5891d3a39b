package com.jl.sh1.geye;

import app.data.RemoteApi;
import app.shop.model.ShopInfo;

import java.util.List;

/** Loads the company kinds with their fees, the user's company name, balance and mobile. */
class OpeningLoadTask implements Runnable {
	final GeyeOpeningActivity activity;

	OpeningLoadTask(GeyeOpeningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<ShopInfo> result = RemoteApi.getComTypeInfo(activity.userName);
		if (result != null && result.size() > 0) {
			activity.items.clear();
			activity.items.addAll(result);
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
