/*
 * Confirms the delete by showing the progress view with an empty message and running the
 * activity's deleteRunnable on a new thread.
 */
package com.jl.shop;

import android.content.DialogInterface;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {
	final WithdrawActivity activity;

	WithdrawConfirmListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showProgress("");
		new Thread(activity.deleteRunnable).start();
	}
}
