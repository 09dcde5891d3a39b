/*
 * Dialog button handler for the auction screen that only dismisses the dialog; the stored activity
 * reference is never read.
 */
package com.jl.shop;

import android.content.DialogInterface;

class AuctionCancelDialogListener implements DialogInterface.OnClickListener {
	final AuctionActivity activity;
	
	AuctionCancelDialogListener(AuctionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
