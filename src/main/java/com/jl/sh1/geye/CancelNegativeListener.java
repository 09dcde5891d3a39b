/*
 * Dialog button listener for withdrawing a refund. It dismisses the dialog and shows progress. It
 * then refills the activity's shared request list with the withdraw action, refund id, order id,
 * user id and a signature built from the user id with a fixed suffix. Last, it runs the activity's
 * submit task on a new thread.
 */
package com.jl.sh1.geye;

import android.content.DialogInterface;

import org.apache.http.message.BasicNameValuePair;

import app.api.SignUtil;

/** "OK" in the withdraw dialog sends the withdrawal of the running refund. */
class CancelNegativeListener implements DialogInterface.OnClickListener {
	final RefundDetailActivity activity;

	CancelNegativeListener(RefundDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgress("正在提交...");
		// The list is shared with the activity's other requests, so it is cleared before
		// refilling.
		activity.params.clear();
		activity.params.add(new BasicNameValuePair("bx", "cancelapplay"));
		activity.params.add(new BasicNameValuePair("tid", activity.refundId));
		activity.params.add(new BasicNameValuePair("nid", activity.orderId));
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		activity.params.add(new BasicNameValuePair("zxw_sign", SignUtil.sign(activity.userId + "SIGN_KEY_PLACEHOLDER")));
		// The task reads params after it starts, so every pair is added before the thread begins.
		new Thread(activity.submitTask).start();
	}
}
