/*
 * Stores the refund reason picked in the dialog and shows it. which indexes refund_hobby, so the
 * dialog must list that same array in the same order.
 */
package com.jl.sh1.geye;

import android.content.DialogInterface;

import com.jl.shop.R;

/** The refund reason picked in the dialog. */
class ReasonChoiceListener implements DialogInterface.OnClickListener {
	final RefundDetailActivity activity;

	ReasonChoiceListener(RefundDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.reason = activity.getResources().getStringArray(R.array.refund_hobby)[which];
		activity.reasonText.setText(activity.reason);
		dialog.dismiss();
	}
}
