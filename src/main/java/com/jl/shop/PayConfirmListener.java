/*
 * Confirm button of the pay dialog. It closes the dialog, shows a progress message and runs
 * payRunnable on a new thread, whose reply reaches the handler.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 确认付款: 用余额支付订单
 */
class PayConfirmListener implements DialogInterface.OnClickListener {

	private final EshopOrderDetailActivity activity;

	PayConfirmListener(EshopOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgress("正在付款...");
		new Thread(activity.payRunnable).start();
	}
}
