/*
 * Closes the refund dialog and clears the fragment's refundDialog so the next tap can open a new
 * one.
 */
package com.jl.sh1.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final RechargeFragment fragment;

	DialogDismissListener(RechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.refundDialog = null;
	}
}
