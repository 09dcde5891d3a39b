/*
 * On the dialog's button, dismisses the dialog, shows the activity's submit progress and runs
 * activity.vipAuthTask on a new background thread.
 */
package com.jl.shop;

import android.content.DialogInterface;

class AuctionReloadDialogListener implements DialogInterface.OnClickListener {
    
	final AuctionActivity activity;
	
	AuctionReloadDialogListener(AuctionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		activity.showSubmitProgress();
		
		Thread thread = new Thread(activity.vipAuthTask);
		thread.start();
	
	}
	
}
