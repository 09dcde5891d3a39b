/*
 * Confirming the complaint dialog closes it and opens ComplaintDetailActivity for the current shop
 * order. The intent carries the activity's orderId as "id" and the constant 1 as "from". It is
 * started from the activity, while the application context only builds the intent.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.content.Intent;

import com.jl.sh1.geye.ComplaintDetailActivity;

/**
 * 确认投诉: 打开商城订单的投诉表单
 */
class ComplaintConfirmListener implements DialogInterface.OnClickListener {

	private final EshopOrderDetailActivity activity;

	ComplaintConfirmListener(EshopOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity.getApplicationContext(), ComplaintDetailActivity.class);
		intent.putExtra("id", activity.orderId);
		intent.putExtra("from", 1);
		activity.startActivity(intent);
	}
}
