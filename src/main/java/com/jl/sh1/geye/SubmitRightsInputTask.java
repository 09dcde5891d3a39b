/*
 * Sends a reply to a complaint on a worker thread and stores the server status in replyResult. The
 * reply carries the complaint id, the text the user entered, the user id and a signature. fromPage
 * picks one of two endpoints, and the result is posted as 2, or as 404 when it is null.
 */
package com.jl.sh1.geye;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

class SubmitRightsInputTask implements Runnable{
	private  final ComplaintDetail2Activity complaintDetail2Activity;
	SubmitRightsInputTask(ComplaintDetail2Activity myActivity){
		this.complaintDetail2Activity=myActivity;
	}
	@Override
	public void run() {
		if (complaintDetail2Activity.requestParams.size() > 0)
		complaintDetail2Activity.requestParams.clear();
	// complaintDetail must already be loaded, because its id is sent as wid.
	complaintDetail2Activity.requestParams
			.add(new BasicNameValuePair("wid",complaintDetail2Activity.complaintDetail.id));
	complaintDetail2Activity.requestParams
			.add(new BasicNameValuePair("wq", complaintDetail2Activity.unusedText));
	complaintDetail2Activity.requestParams
			.add(new BasicNameValuePair("us_id", complaintDetail2Activity.userId));
	// The signature is built the same way as in SubmitComplaintTask, from the user id joined to a
	// fixed string.
	complaintDetail2Activity.requestParams
			.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(complaintDetail2Activity.userId
					+ "YOUR_SIGN_SALT")));
	// fromPage 0 uses pm_rights_rinput; any other value uses rights_rinput.
	if (complaintDetail2Activity.fromPage == 0) {
		complaintDetail2Activity.replyResult = RemoteApi
						.requestStatus("http://m.shopapp.example/androidapk/admin/pm_rights_rinput.asp?",
								complaintDetail2Activity.requestParams);
	} else {
		complaintDetail2Activity.replyResult = RemoteApi
						.requestStatus("http://m.shopapp.example/androidapk/admin/rights_rinput.asp?",
								complaintDetail2Activity.requestParams);
	}
	// Message 2 lets the handler reload the detail when the status is 0.
	if (complaintDetail2Activity.replyResult != null) {
		complaintDetail2Activity.handler.sendEmptyMessage(2);
	} else {
		complaintDetail2Activity.handler.sendEmptyMessage(404);
	}
	}
}
