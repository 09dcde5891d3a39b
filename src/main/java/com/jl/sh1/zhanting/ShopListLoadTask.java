package com.jl.sh1.zhanting;

import java.util.List;

import app.data.RemoteApi;
import model.AreaItem;

/** Loads the provinces for the first spinner ("全部" first), then the first page of halls. */
class ShopListLoadTask implements Runnable {
	final ShopListActivity activity;

	ShopListLoadTask(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<AreaItem> provinces = RemoteApi.getProvinces("");
		if (provinces == null) {
			activity.loadHandler.sendEmptyMessage(404);
			return;
		}
		provinces.add(0, new AreaItem("全部", "0"));
		activity.loadHandler.obtainMessage(0, provinces).sendToTarget();
	}
}
