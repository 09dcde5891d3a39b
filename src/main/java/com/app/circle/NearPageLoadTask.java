/*
 * Background job that fetches one page of nearby users. It advances or resets the activity's page
 * counter, then rebuilds the shared request parameters from the stored user id, the activity's
 * coordinates and that page number. It posts the result to the activity's handler tagged with the
 * load type.
 */
package com.app.circle;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class NearPageLoadTask implements Runnable {
	private final int loadType;
	final Circle_nearActivity activity;

	NearPageLoadTask(Circle_nearActivity activity,
			int loadType) {
		this.activity = activity;
		this.loadType = loadType;
	}

	public void run() {
		Message msg = this.activity.handler.obtainMessage();
		msg.what = this.loadType;
		// Load type 1 means load-more and moves to the next page; any other type restarts at page
		// 1. NearListHandler undoes the increment when the fetch returns null.
		if (this.loadType == 1) {
			this.activity.pageIndex = (1 + this.activity.pageIndex);
		} else
			this.activity.pageIndex = 1;
		// Cleared because the parameter list is shared and reused on each run.
		if (this.activity.requestParams.size() > 0)
			this.activity.requestParams.clear();

		EncryptedPreferences prefs = new EncryptedPreferences(this.activity
				.getApplicationContext());
		String userId = prefs.getString("USERID", "");
		this.activity.requestParams.add(new BasicNameValuePair("us_id", userId));
		// Coordinates and page are sent as their String.valueOf text; page 3 goes out as "3".
		this.activity.requestParams.add(new BasicNameValuePair("lat",
				new StringBuilder(String.valueOf(this.activity.latitude))
						.toString()));
		this.activity.requestParams.add(new BasicNameValuePair("lng",
				new StringBuilder(String.valueOf(this.activity.longitude))
						.toString()));
		this.activity.requestParams.add(new BasicNameValuePair("cpage",
				new StringBuilder(String.valueOf(this.activity.pageIndex))
						.toString()));
		msg.obj = RemoteApi.getCircleNearby(this.activity.requestParams);
		this.activity.handler.sendMessage(msg);
	}
}
