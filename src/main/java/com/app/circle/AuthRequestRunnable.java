/*
 * Submits the user's chosen authentication type on a background thread and stores the returned
 * status in authData. It then signals the activity handler with 0 when a status arrived or 404 on
 * null.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class AuthRequestRunnable implements Runnable {
	final CircleAuthActivity activity;

	AuthRequestRunnable(CircleAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.params.size() > 0)
			activity.params.clear();
		EncryptedPreferences prefs = new EncryptedPreferences(activity.getApplicationContext());
		String userid = prefs.getString("USERID", "");
		activity.params.add(new BasicNameValuePair("us_id", userid));
		// the server's type code is offset from the selected index
		if (activity.selectedAuthType == 5) {
			activity.params.add(new BasicNameValuePair("tp", activity.selectedAuthType + 3 + ""));
		} else
			activity.params.add(new BasicNameValuePair("tp", activity.selectedAuthType + 2 + ""));
		activity.authData = RemoteApi
				.requestStatus("http://news.chinaxinge.com/gyq/circle/circle_auth.asp?", activity.params);
		if (activity.authData != null)
			activity.handler.sendEmptyMessage(0);
		else
			activity.handler.sendEmptyMessage(404);
	}
}
