package com.jl.sh1.zhanting;

import java.util.List;

import app.data.RemoteApi;
import app.shop.model.ShopInfo;
import model.AreaItem;

/** Loads the hall types with their prices, and the provinces (index 0 is the "choose" entry). */
class LoadTypesTask implements Runnable {
	final CreateZhanTingActivity activity;

	LoadTypesTask(CreateZhanTingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<ShopInfo> types = RemoteApi.getShopInfo(activity.userName);
		List<AreaItem> provinces = RemoteApi.getProvinces("");
		if (types == null || types.isEmpty() || provinces == null) {
			activity.handler.sendEmptyMessage(404);
			return;
		}
		provinces.add(0, new AreaItem("请选择省份", ""));
		activity.types = types;
		activity.provinces = provinces;
		activity.handler.sendEmptyMessage(0);
	}
}
