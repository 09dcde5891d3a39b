package com.app.circle;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import model.CircleMessage;
import prefs.EncryptedPreferences;

class UnreadListLoader implements Runnable {
	final CircleUnreadActivity activity;

	UnreadListLoader(CircleUnreadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("us_id",
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
		params.add(new BasicNameValuePair("catgory", activity.catgory));
		List<CircleMessage> result = RemoteApi.getCircleUnread(params);
		activity.handler.sendMessage(activity.handler.obtainMessage(0, result));
	}
}
