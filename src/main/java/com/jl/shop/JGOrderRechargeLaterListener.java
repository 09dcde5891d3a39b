/*
 * Later button of the low-balance prompt; it only closes the dialog and leaves the order unpaid.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 交鸽订单详情的余额不足提示：晚点再去充值，关闭对话框
 */
class JGOrderRechargeLaterListener implements DialogInterface.OnClickListener {
	final JGOrderDetailActivity activity;

	JGOrderRechargeLaterListener(JGOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
