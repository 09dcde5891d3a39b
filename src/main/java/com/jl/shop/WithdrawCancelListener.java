/*
 * Closes the result dialog and clears deleteDialogBuilder, so a later message 2 in WithdrawHandler
 * can build and show a new dialog.
 */
package com.jl.shop;

import android.content.DialogInterface;

class WithdrawCancelListener implements DialogInterface.OnClickListener {
	final WithdrawActivity activity;

	WithdrawCancelListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.deleteDialogBuilder = null;
	}
}
