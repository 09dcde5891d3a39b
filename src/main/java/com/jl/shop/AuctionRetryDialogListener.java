package com.jl.shop;

import android.content.DialogInterface;

/**
 * On the dialog's button, dismisses the dialog, shows the activity's submit progress and runs
 * activity.depositAuthTask on a new background thread.
 */
class AuctionRetryDialogListener implements DialogInterface.OnClickListener {
	final AuctionActivity activity;
	
	AuctionRetryDialogListener(AuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		activity.showSubmitProgress();
		
		Thread thread = new Thread(activity.depositAuthTask);
		thread.start();
	
	}
	
}
