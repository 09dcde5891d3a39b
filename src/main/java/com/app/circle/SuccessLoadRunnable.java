/*
 * Loads circle categories with getCircleCategories(0) into activity.category and posts message 2
 * only when the result is non-null.
 */
package com.app.circle;

import app.data.RemoteApi;

class SuccessLoadRunnable implements Runnable {
	
	final SuccessActivity activity;
	SuccessLoadRunnable(final SuccessActivity act){
		activity = act;
	}
	
	@Override
	public void run() {
		activity.category = RemoteApi.getCircleCategories(0);
		if(activity.category != null){
			activity.uiHandler.sendEmptyMessage(2);
		}
	}
}
