/*
 * On the dialog's button, shows progress and runs activity.payRunnable again on a new thread. A
 * new Thread is needed because a Thread can be started only once, while the Runnable can be
 * reused.
 */
package com.jl.shop;

import android.content.DialogInterface;

class OrderDetailRetryDialogListener implements DialogInterface.OnClickListener {
	final AuctionOrderDetailActivity activity;
	
	OrderDetailRetryDialogListener(AuctionOrderDetailActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * <P>方法名称: onClick</P>.
	 * @param dialog
	 * @param which
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
			activity.showProgress();
			Thread thread = new Thread(activity.payRunnable);
			thread.start();
	}
}
