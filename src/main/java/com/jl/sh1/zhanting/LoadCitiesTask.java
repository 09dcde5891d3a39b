/*
 * Replaces activity.cities off the main thread and then sends message 1; if the remote call
 * returns null it sends 404 and leaves the old list in place.
 */
package com.jl.sh1.zhanting;

import java.util.ArrayList;
import java.util.List;

import app.data.RemoteApi;
import model.AreaItem;

/** Loads the cities of the chosen province (none for the "choose" entry). */
class LoadCitiesTask implements Runnable {
	final CreateZhanTingActivity activity;

	LoadCitiesTask(CreateZhanTingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<AreaItem> cities = new ArrayList<AreaItem>();
		// Index 0 is the placeholder entry, so no request is made and the handler still gets
		// message 1 with an empty list.
		if (activity.provinceIndex > 0) {
			cities = RemoteApi.getProvinces(activity.provinces.get(activity.provinceIndex).id);
		}
		if (cities == null) {
			activity.handler.sendEmptyMessage(404);
			return;
		}
		activity.cities = cities;
		activity.handler.sendEmptyMessage(1);
	}
}
