/*
 * Worker that sends the cancel action for the loaded complaint and stores the server's answer in
 * cancelResult.
 */
package com.jl.sh1.geye;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.ApiUrls;
import app.data.RemoteApi;

/** Withdraws the complaint: the answer goes to the handler as 1, or 404. */
class ComplaintDetailRefresher implements Runnable {
	final ComplaintDetail2Activity activity;

	ComplaintDetailRefresher(ComplaintDetail2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestParams.clear();
		// Reads complaintDetail's id, so the detail must have loaded first; a null detail throws
		// here.
		activity.requestParams.add(new BasicNameValuePair("wid", activity.complaintDetail.id));
		activity.requestParams.add(new BasicNameValuePair("bx", "cancel"));
		activity.requestParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.requestParams.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(activity.userId + "YOUR_SIGN_SALT")));
		activity.cancelResult = RemoteApi.requestStatus(
				activity.fromPage == 0 ? ApiUrls.PM_RIGHTS_ACTION_URL : ApiUrls.RIGHTS_ACTION_URL, activity.requestParams);
		// A null answer, meaning the request failed, signals 404; any answer at all signals 1.
		activity.handler.sendEmptyMessage(activity.cancelResult != null ? 1 : 404);
	}
}
