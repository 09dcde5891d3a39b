/*
 * Confirming payment dismisses the dialog and shows the activity's progress indicator. It then
 * runs the activity's payRunnable on a new thread, so the network work stays off the UI thread.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 确认付款: 用余额支付结算订单
 */
class ConfirmPayListener2 implements DialogInterface.OnClickListener {

	private final EndOrderActivity activity;

	ConfirmPayListener2(EndOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgress();
		new Thread(activity.payRunnable).start();
	}
}
