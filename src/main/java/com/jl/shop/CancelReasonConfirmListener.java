/*
 * Confirm button of the cancel-order dialog.
 */
package com.jl.shop;

import android.content.DialogInterface;

import org.apache.http.message.BasicNameValuePair;

/**
 * 确认取消订单: 带上所选原因提交
 */
class CancelReasonConfirmListener implements DialogInterface.OnClickListener {

	private final EshopOrderDetailActivity activity;

	CancelReasonConfirmListener(EshopOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// formParams is shared with other order actions, so it is cleared to keep their fields out
		// of this request.
		activity.formParams.clear();
		activity.formParams.add(new BasicNameValuePair("act", "c"));
		activity.formParams.add(new BasicNameValuePair("oid", activity.orderId));
		activity.formParams.add(new BasicNameValuePair("us_id", activity.userId));
		// defaultCancelReason holds the last choice made in CancelReasonSelectListener, or its
		// starting value when nothing was picked.
		activity.formParams.add(new BasicNameValuePair("reason", activity.defaultCancelReason));
		activity.showProgress("正在提交...");
		// The cancellation is posted on a new thread, with progress shown until it answers.
		new Thread(new SubmitOrderRunnable(activity)).start();
	}
}
