/*
 * Cancel button of the payment confirmation; it only closes the dialog, so nothing is charged.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 交鸽订单详情的付款确认：取消，关闭对话框
 */
class JGOrderPayCancelListener implements DialogInterface.OnClickListener {
	final JGOrderDetailActivity activity;

	JGOrderPayCancelListener(JGOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
