/*
 * Posts a guestbook entry off the main thread: it rebuilds the activity's shared params list,
 * sends it, and stores the answer in submitResult. It then signals the handler with 0, or with 404
 * when the request returns null.
 */
package com.jl.sh1.zhanting;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class LeaveMessageSubmitTask implements Runnable {
	final LeaveMessageActivity activity;

	LeaveMessageSubmitTask(LeaveMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// params is reused across requests, so it is cleared first to keep fields from an earlier
		// call out of this one.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("shop_id", activity.shopId));
		activity.params.add(new BasicNameValuePair("us_id",
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "")));
		activity.params.add(new BasicNameValuePair("username", activity.userName));
		activity.params.add(new BasicNameValuePair("content", activity.content));
		activity.params.add(new BasicNameValuePair("qq", activity.qqMode + ""));
		activity.params.add(new BasicNameValuePair("nm", activity.anonymousMode + ""));
		activity.submitResult = RemoteApi.requestStatus(
				"http://m.appserver.example/androidapk/zt/guestbook_add.asp", activity.params);
		activity.handler.sendEmptyMessage(activity.submitResult != null ? 0 : 404);
	}
}
