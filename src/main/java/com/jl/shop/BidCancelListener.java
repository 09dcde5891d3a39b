/*
 * Negative button of the bid confirmation dialog. It only closes the dialog, and no bid is sent.
 */
package com.jl.shop;

import android.content.DialogInterface;

class BidCancelListener implements DialogInterface.OnClickListener {
	final TheOnlineAuctionPigeonsActivity activity;

	BidCancelListener(TheOnlineAuctionPigeonsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
