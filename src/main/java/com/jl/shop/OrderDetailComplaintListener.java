/*
 * On the dialog's button, opens ComplaintDetailActivity for the current order, passing
 * activity.orderId and a "from" extra of 0. The dialog is not dismissed in this method.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.content.Intent;

import com.jl.sh1.geye.ComplaintDetailActivity;

class OrderDetailComplaintListener implements DialogInterface.OnClickListener {
	final AuctionOrderDetailActivity activity;

	OrderDetailComplaintListener(AuctionOrderDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * <P>
	 * 方法名称: onClick
	 * </P>.
	 * 
	 * @param dialog
	 * @param which
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
	 *      int)
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The intent is built with the application context but started through the activity, so
		// the new screen joins the activity's task without needing FLAG_ACTIVITY_NEW_TASK.
		Intent intent = new Intent(activity.getApplicationContext(),
				ComplaintDetailActivity.class);
		intent.putExtra("", activity.orderId);
		intent.putExtra("from", 0);
		activity.startActivity(intent);
	}

}
