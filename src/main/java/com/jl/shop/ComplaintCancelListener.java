/*
 * Negative button on an order detail dialog. It only closes the dialog.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 订单详情的对话框: 不做这一步, 关闭对话框
 */
class ComplaintCancelListener implements DialogInterface.OnClickListener {

	ComplaintCancelListener(EshopOrderDetailActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
