/*
 * Sends the stored user id and the activity's current hide-address flag to the user-edit endpoint.
 * The response goes into hideAddrResult, and the UI handler gets 1 on a non-null response or 404
 * otherwise. HideAddrCheckListener sets the flag just before starting this task: 0 for checked, 1
 * for unchecked.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class UpdataHideAddrTask implements Runnable {
	final CircleUpdataActivity activity;

	UpdataHideAddrTask(CircleUpdataActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Cleared because the parameter list is shared with the other profile tasks.
		if (this.activity.requestParams.size() > 0)
			this.activity.requestParams.clear();
		EncryptedPreferences prefs = new EncryptedPreferences(
				this.activity.getApplicationContext());
		String userId = prefs.getString("USERID", "");
		this.activity.requestParams
				.add(new BasicNameValuePair("us_id", userId));
		this.activity.requestParams.add(new BasicNameValuePair("hideaddr",
				new StringBuilder(String.valueOf(this.activity.flag)).toString()));
		this.activity.hideAddrResult = RemoteApi
				.requestStatus(
						"http://news.sample-host.example/gyq/circle/circle_edituser.asp?",
						this.activity.requestParams);
		if (this.activity.hideAddrResult != null) {
			this.activity.uiHandler.sendEmptyMessage(1);
		} else {
			this.activity.uiHandler.sendEmptyMessage(404);
		}
	}
}
