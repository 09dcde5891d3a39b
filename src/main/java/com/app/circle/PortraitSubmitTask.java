/*
 * Sends the portrait value held in tempText with the user id and a signature, then signals the UI
 * handler with 8 on a zero result code or 404 otherwise.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

class PortraitSubmitTask implements Runnable {
	final CircleUpdataActivity activity;

	PortraitSubmitTask(CircleUpdataActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// The shared parameter list is cleared so pairs from earlier profile requests are not sent
		// along.
		if (this.activity.requestParams.size() > 0)
			this.activity.requestParams.clear();
		this.activity.requestParams.add(new BasicNameValuePair(
				"user_portrait", this.activity.tempText));
		this.activity.requestParams.add(new BasicNameValuePair("us_id",
				this.activity.userId));
		// The signature is SignUtil's result over the user id followed by a fixed suffix string.
		this.activity.requestParams.add(new BasicNameValuePair("zxw_sign",
				SignUtil.sign(new StringBuilder(String.valueOf(this.activity.userId))
						.append("SIGN_SALT_PLACEHOLDER").toString())));
		int code = RemoteApi.requestWithdraw(this.activity.requestParams);
		if (code == 0)
			this.activity.uiHandler.sendEmptyMessage(8);
		else
			this.activity.uiHandler.sendEmptyMessage(404);
	}
}
