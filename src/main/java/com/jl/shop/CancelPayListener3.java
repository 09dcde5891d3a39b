/*
 * Pay-later button on the order settlement dialog. Dismissing it leaves the order unpaid.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 结算订单的对话框: 暂不付款, 关闭对话框
 */
class CancelPayListener3 implements DialogInterface.OnClickListener {

	private final EndOrderActivity activity;

	CancelPayListener3(EndOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
