/*
 * Worker that fetches the province list.
 */
package com.jl.shop;

import app.data.RemoteApi;
import model.AreaItem;

import java.util.List;

/**
 * 取省份列表, 交给 handler (0 已取到, 404 请求失败)
 */
class CityLoader implements Runnable {

	private final CityChoiceActivity activity;

	CityLoader(CityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// This is the same call that CityHandler makes with a province id to list that province's
		// cities.
		List<AreaItem> provinces = RemoteApi.getProvinces("");
		if (provinces != null) {
			// The list is stored only on success, before the message, so case 0 reads a non-null
			// list.
			activity.provinces = provinces;
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
