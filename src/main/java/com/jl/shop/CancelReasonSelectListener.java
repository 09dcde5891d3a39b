/*
 * Records the tapped cancel reason.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 选择取消订单的原因
 */
class CancelReasonSelectListener implements DialogInterface.OnClickListener {

	private final EshopOrderDetailActivity activity;

	CancelReasonSelectListener(EshopOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is a list position, so the dialog's items must come from R.array.hobby in the same
		// order.
		activity.defaultCancelReason = activity.getResources().getStringArray(R.array.hobby)[which];
	}
}
