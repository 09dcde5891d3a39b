/*
 * Positive button of the bid confirmation dialog, which places the bid.
 */
package com.jl.shop;

import android.content.DialogInterface;

class BidConfirmListener implements DialogInterface.OnClickListener {
	final TheOnlineAuctionPigeonsActivity activity;

	BidConfirmListener(TheOnlineAuctionPigeonsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showProgress();
		// The bid runs on a new thread. AuctionHandler's message 3 or 404 dismisses the progress
		// shown here.
		new Thread(activity.bidTask).start();
	}
}
