package com.app.circle;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class UpdateSubmitTask implements Runnable {
	final UpdateActivity activity;
	private final String content;

	UpdateSubmitTask(UpdateActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("us_id",
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
		params.add(new BasicNameValuePair(activity.flag == 1 ? "nickname" : "about", content));
		activity.result = RemoteApi.requestStatus("http://news.sample-host.example/gyq/circle/circle_edituser.asp?", params);
		activity.handler.sendMessage(activity.handler.obtainMessage(activity.result != null ? 0 : 404, content));
	}
}
