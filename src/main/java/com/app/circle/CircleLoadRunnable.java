/*
 * Fetches circle info with ShopApi.getUserInfo, passing userId as both ids, stores it on the
 * activity, and sends message 0 only when non-null.
 */
package com.app.circle;

import app.api.ShopApi;

class CircleLoadRunnable implements Runnable {
	
	final CircleActivity activity;
	CircleLoadRunnable (final CircleActivity act) {
		activity = act;
	}
	
	@Override
	public void run() {
		activity.circleInfo = ShopApi.getUserInfo(activity.userId, activity.userId, activity.getApplicationContext(), 1);
		if(activity.circleInfo != null){
			activity.handler.sendEmptyMessage(0);
		}
	}
}
