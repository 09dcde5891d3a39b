package com.app.circle;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class NearPageLoadTask implements Runnable {
	private final int loadType;
	final Circle_nearActivity activity;

	NearPageLoadTask(Circle_nearActivity paramCircle_nearActivity,
			int paramInt) {
		this.activity = paramCircle_nearActivity;
		this.loadType = paramInt;
	}

	public void run() {
		Message localMessage = this.activity.handler.obtainMessage();
		localMessage.what = this.loadType;
		if (this.loadType == 1) {
			this.activity.pageIndex = (1 + this.activity.pageIndex);
		} else
			this.activity.pageIndex = 1;
		if (this.activity.requestParams.size() > 0)
			this.activity.requestParams.clear();

		EncryptedPreferences localEncryptedPreferences = new EncryptedPreferences(this.activity
				.getApplicationContext());
		String str = localEncryptedPreferences.getString("USERID", "");
		this.activity.requestParams.add(new BasicNameValuePair("us_id", str));
		this.activity.requestParams.add(new BasicNameValuePair("lat",
				new StringBuilder(String.valueOf(this.activity.latitude))
						.toString()));
		this.activity.requestParams.add(new BasicNameValuePair("lng",
				new StringBuilder(String.valueOf(this.activity.longitude))
						.toString()));
		this.activity.requestParams.add(new BasicNameValuePair("cpage",
				new StringBuilder(String.valueOf(this.activity.pageIndex))
						.toString()));
		localMessage.obj = RemoteApi.getCircleNearby(this.activity.requestParams);
		this.activity.handler.sendMessage(localMessage);
	}
}
