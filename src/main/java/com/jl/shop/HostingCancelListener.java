/*
 * Cancel button of the hosting-price dialog on TheOnlineAuctionPigeonsActivity; it only dismisses
 * the dialog, so no price is sent.
 */
package com.jl.shop;

import android.app.AlertDialog;
import android.view.View;

class HostingCancelListener implements View.OnClickListener {
	final TheOnlineAuctionPigeonsActivity activity;
	private final AlertDialog dialog;

	HostingCancelListener(TheOnlineAuctionPigeonsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
