/*
 * Closes the refund-result dialog, clears refundDialog and calls the fragment's onResume, which
 * hides the refund text, resets refundState and reloads the account.
 */
package com.jl.sh1.fragment;

import android.content.DialogInterface;

class RechargeDialogCancelListener implements DialogInterface.OnClickListener {
	final RechargeHandler owner;

	RechargeDialogCancelListener(RechargeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.fragment.refundDialog = null;
		owner.fragment.onResume();
	}
}
