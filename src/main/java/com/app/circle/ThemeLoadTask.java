package com.app.circle;

import app.data.RemoteApi;

class ThemeLoadTask implements Runnable {
	final CircleThemeActivity activity;

	ThemeLoadTask(CircleThemeActivity paramCircleThemeActivity) {
		this.activity = paramCircleThemeActivity;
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
