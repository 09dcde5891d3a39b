/*
 * Confirms a refund by opening the refund form with the order's amount and id.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.content.Intent;

import com.jl.sh1.geye.RefundDetailActivity;

/**
 * 确认申请退款: 打开退款表单 (新申请)
 */
class RefundConfirmListener implements DialogInterface.OnClickListener {

	private final EshopOrderDetailActivity activity;

	RefundConfirmListener(EshopOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity.getApplicationContext(), RefundDetailActivity.class);
		// Reads activity.order, so this dialog must show only after the order has loaded.
		intent.putExtra("money", activity.order.amount);
		intent.putExtra("id", activity.orderId);
		intent.putExtra("zy", "404");
		activity.startActivity(intent);
	}
}
