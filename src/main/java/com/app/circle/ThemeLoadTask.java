/*
 * Fetches the available themes into the activity and signals its handler with 0 on success, or 404
 * when the fetch returns null.
 */
package com.app.circle;

import app.data.RemoteApi;

class ThemeLoadTask implements Runnable {
	final CircleThemeActivity activity;

	ThemeLoadTask(CircleThemeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.themes = RemoteApi.getCircleThemes();
		if (activity.themes != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
