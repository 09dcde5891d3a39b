package com.jl.sh1.geye;

import app.data.RemoteApi;
import bean.City;

import java.util.ArrayList;

/**
 * First load of the list screen: the areas for the filter popup, then (message 2) the first page.
 */
class ListInitTask implements Runnable {
	final GeyeClassifyListActivity activity;

	ListInitTask(GeyeClassifyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.filterList = RemoteApi.getCities(activity.getApplicationContext(), RemoteApi.MODE_CACHED);
		if (activity.filterList == null) {
			activity.filterList = new ArrayList<City>();
		}
		activity.handler.sendEmptyMessage(2);
	}
}
