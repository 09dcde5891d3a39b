/*
 * Sends the stored user and the chosen cover theme to the user-edit endpoint and keeps the
 * response in dataHolder. It signals the handler with 1 on a non-null response or 404 otherwise.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class ThemeSubmitTask implements Runnable {
	final CircleThemeActivity activity;

	ThemeSubmitTask(CircleThemeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Cleared because the parameter list is shared with earlier runs.
		if (this.activity.params.size() > 0)
			this.activity.params.clear();
		EncryptedPreferences prefs = new EncryptedPreferences(
				this.activity.getApplicationContext());
		String userId = prefs.getString("USERID", "");
		this.activity.params
				.add(new BasicNameValuePair("us_id", userId));

		// theme id is the part of the file name between "app_" and ".jpg"
		String themeId = String.valueOf(this.activity.selectedTheme.substring(
				this.activity.selectedTheme.indexOf("app_"),
				this.activity.selectedTheme.indexOf(".jpg")))
				.replace("app_", "");

		// For "bg/app_12.jpg" the substring is "app_12" and the sent theme is "12"; a name lacking
		// either marker makes substring throw.
		this.activity.params.add(new BasicNameValuePair("theme",
				themeId));
		this.activity.dataHolder = RemoteApi
				.requestStatus(
						"http://news.sample-host.example/gyq/circle/circle_edituser.asp?",
						this.activity.params);
		if (this.activity.dataHolder != null) {
			this.activity.handler.sendEmptyMessage(1);
		} else {
			this.activity.handler.sendEmptyMessage(404);
		}
	}
}
