/*
 * Builds the opening application from the screen, posts it off the main thread and hands the
 * integer answer to the handler as message 1 with it in arg1.
 */
package com.jl.sh1.geye;

import android.os.Message;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/** Sends the opening application: user, company name, company kind and mobile. */
class OpeningSendTask implements Runnable {
	final GeyeOpeningActivity activity;

	OpeningSendTask(GeyeOpeningActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A mobile on file wins; the phone field is read only when the stored mobile is blank, the
		// same case in which the handler shows that field.
		String mobile = activity.items.get(0).mobile.trim();
		if (mobile.equals("")) {
			mobile = activity.phone.getText().toString().trim();
		}
		// params is the activity's shared list, cleared so a retry doesn't send the fields twice.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		activity.params.add(new BasicNameValuePair("usname", activity.userName));
		activity.params.add(new BasicNameValuePair("com_name", activity.companyName.getText().toString().trim()));
		activity.params.add(new BasicNameValuePair("com_type", activity.selectedType));
		activity.params.add(new BasicNameValuePair("mobile", mobile));
		Message msg = activity.handler.obtainMessage(1);
		msg.arg1 = RemoteApi.applyCompany(activity.params);
		activity.handler.sendMessage(msg);
	}
}
