/*
 * Sends a complaint filled in on ComplaintDetailActivity on a worker thread and stores the server
 * status in submitResult. The type, count, reason, description and user id come from the
 * activity's fields, and the request carries a signature. fromPage picks one of two endpoints, and
 * the result is posted as message 0 or 404.
 */
package com.jl.sh1.geye;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;
import app.data.RemoteApi;

class SubmitComplaintTask implements Runnable{
	private  final ComplaintDetailActivity complaintDetailActivity;
	SubmitComplaintTask(ComplaintDetailActivity myActivity){
		this.complaintDetailActivity=myActivity;
	}
	@Override
	public void run() {
		// requestParams is reused across submits, so it is emptied before this request's pairs are
		// added.
		if (complaintDetailActivity.requestParams.size() > 0)
		complaintDetailActivity.requestParams.clear();
	complaintDetailActivity.requestParams
			.add(new BasicNameValuePair("sy",complaintDetailActivity.pageType+""));
	complaintDetailActivity.requestParams
	.add(new BasicNameValuePair("pmoid",complaintDetailActivity.complaintId));
	complaintDetailActivity.requestParams
	.add(new BasicNameValuePair("rnum",complaintDetailActivity.itemCount+""));
	complaintDetailActivity.requestParams
	.add(new BasicNameValuePair("rtype",complaintDetailActivity.complaintType));
	complaintDetailActivity.requestParams
	.add(new BasicNameValuePair("rrequire",complaintDetailActivity.complaintWhy));
	complaintDetailActivity.requestParams
	.add(new BasicNameValuePair("rdes",complaintDetailActivity.explainText));
	complaintDetailActivity.requestParams
			.add(new BasicNameValuePair("us_id", complaintDetailActivity.userId));
	// zxw_sign is SignUtil.sign over the user id joined to a fixed string, so it changes only with
	// the user id.
	complaintDetailActivity.requestParams
			.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(complaintDetailActivity.userId
					+ "YOUR_SIGN_SALT")));
	// fromPage 0 uses the pm_rights_inputs endpoint; any other value uses rights_inputs.
	if (complaintDetailActivity.fromPage == 0) {
		complaintDetailActivity.submitResult = RemoteApi
						.requestStatus("http://m.shopapp.example/androidapk/admin/pm_rights_inputs.asp?",
								complaintDetailActivity.requestParams);
	} else {
		complaintDetailActivity.submitResult = RemoteApi
						.requestStatus("http://m.shopapp.example/androidapk/admin/rights_inputs.asp?",
								complaintDetailActivity.requestParams);
	}
	// A null result means the request failed and sends 404; otherwise message 0 lets the handler
	// close the screen on status 0.
	if (complaintDetailActivity.submitResult != null) {
		complaintDetailActivity.handler.sendEmptyMessage(0);
	} else {
		complaintDetailActivity.handler.sendEmptyMessage(404);
	}
	}
}
