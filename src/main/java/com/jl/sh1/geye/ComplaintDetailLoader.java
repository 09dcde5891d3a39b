/*
 * Worker that refills the shared requestParams with the complaint id, the user id and a signature
 * built from the user id. It requests the detail, with fromPage choosing which kind, and stores
 * the result in complaintDetail before signalling 0 or 404.
 */
package com.jl.sh1.geye;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

/** Loads the complaint with its replies (auction or shop complaint by fromPage): 0, or 404. */
class ComplaintDetailLoader implements Runnable {
	final ComplaintDetail2Activity activity;

	ComplaintDetailLoader(ComplaintDetail2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Cleared first so pairs left by another request on the same list do not go along.
		activity.requestParams.clear();
		activity.requestParams.add(new BasicNameValuePair("nid", activity.complaintId));
		activity.requestParams.add(new BasicNameValuePair("us_id", activity.userId));
		activity.requestParams.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(activity.userId + "YOUR_SIGN_SALT")));
		activity.complaintDetail = RemoteApi.getRightsDetail(activity.fromPage, activity.requestParams);
		activity.handler.sendEmptyMessage(activity.complaintDetail != null ? 0 : 404);
	}
}
