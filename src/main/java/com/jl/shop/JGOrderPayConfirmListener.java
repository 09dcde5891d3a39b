/*
 * Confirm button of the payment confirmation. It shows the progress view and runs submitTask on a
 * new thread, whose reply reaches JGOrderDetailHandler as 1 or 404.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 交鸽订单详情：确认付款，用账户余额支付订单
 */
class JGOrderPayConfirmListener implements DialogInterface.OnClickListener {
	final JGOrderDetailActivity activity;

	JGOrderPayConfirmListener(JGOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showProgress();
		new Thread(activity.submitTask).start();
	}
}
