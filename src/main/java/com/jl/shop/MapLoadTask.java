/*
 * Loads shops near the activity's latitude and longitude on a worker thread and reports to
 * resultHandler: 0 for a non-empty list, 403 for an empty one, and 404 when the call returns null.
 */
package com.jl.shop;

import app.api.ShopApi;

class MapLoadTask implements Runnable {
	
	final MapActivity activity;
	
	MapLoadTask(MapActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.items = ShopApi.getNearbyShops(activity.latitude, activity.longitude);
		if (activity.items != null) {
			if (activity.items.size() > 0) {
				activity.resultHandler.sendEmptyMessage(0);
			} else {
				activity.resultHandler.sendEmptyMessage(403);
			}
		} else {
			activity.resultHandler.sendEmptyMessage(404);
		}
	}
}
