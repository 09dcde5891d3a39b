/*
 * Background job that loads the area list into the static TentActivity.areas, where
 * MatchRulesHandler reads it. It then sends 0 for a non-empty list, 403 for an empty one and 404
 * for null.
 */
package com.jl.shop;

import app.api.ShopApi;

class LoadRulesTask implements Runnable {

	private final MatchRulesActivity task;

	LoadRulesTask(MatchRulesActivity task) {
		this.task = task;
	}

	@Override
	public void run() {
		TentActivity.areas = ShopApi.getGpCities();
		if (TentActivity.areas != null) {
			if (TentActivity.areas.size() > 0) {
				task.handler.sendEmptyMessage(0);
			} else {
				task.handler.sendEmptyMessage(403);
			}
		} else {
			task.handler.sendEmptyMessage(404);
		}
	}
}
