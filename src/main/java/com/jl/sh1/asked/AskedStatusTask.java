/*
 * Fetches message counts for the stored user on a worker thread and saves them in askInfo.
 * dataHandler gets 0 on success or 404 when the result is null.
 */
package com.jl.sh1.asked;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

class AskedStatusTask implements Runnable {
	final AskedActivity activity;

	AskedStatusTask(final AskedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.params.size() > 0) {
			activity.params.clear();
		}
		
		EncryptedPreferences perferences = new EncryptedPreferences(activity.getApplicationContext());
		// The user id comes from EncryptedPreferences and defaults to an empty string when none is
		// stored.
		activity.params.add(new BasicNameValuePair("us_id", perferences.getString("USERID", "")));
		activity.askInfo = RemoteApi.getMessageCounts(
				"http://ask.service.example/app/dcl.asp?", activity.params);
		if (activity.askInfo != null) {
			activity.dataHandler.sendEmptyMessage(0);
		} else {
			activity.dataHandler.sendEmptyMessage(404);
		}
	}

}
