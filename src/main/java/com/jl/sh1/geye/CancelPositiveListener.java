package com.jl.sh1.geye;

import android.content.DialogInterface;

/** "Cancel" in the withdraw dialog keeps the refund. */
class CancelPositiveListener implements DialogInterface.OnClickListener {
	final RefundDetailActivity activity;

	CancelPositiveListener(RefundDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
