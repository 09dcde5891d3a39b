/*
 * Negative button of the cancel-order confirmation on JGOrderDetailActivity; it only dismisses, so
 * the order is left unchanged.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 交鸽订单详情的取消订单确认：我再想想，关闭对话框
 */
class JGOrderCancelBackListener implements DialogInterface.OnClickListener {
	final JGOrderDetailActivity activity;

	JGOrderCancelBackListener(JGOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
