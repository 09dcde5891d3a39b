/*
 * Main-thread handler that shows the purchase counts that background tasks store in the list
 * activity's ztCartInfo and gyCartInfo. Message 0 updates the ztNum badge and message 1 updates
 * the gyNum badge; a zero amount hides the badge, and any other amount is shown as text.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.math.BigDecimal;

class OrderCountHandler extends Handler {
	final OrderListActivity activity;

	OrderCountHandler(OrderListActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// compareTo is used instead of equals so that values like 0 and 0.00 both count as
			// zero and hide the badge.
			if (activity.ztCartInfo.amount.compareTo(new BigDecimal(0)) == 0) {
				activity.ztNum.setVisibility(View.GONE);
			} else {
				activity.ztNum.setVisibility(View.VISIBLE);
				activity.ztNum.setText(activity.ztCartInfo.amount.toString());
			}

			break;
		case 1:
			if (activity.gyCartInfo.amount.compareTo(new BigDecimal(0)) == 0) {
				activity.gyNum.setVisibility(View.GONE);
			} else {
				activity.gyNum.setVisibility(View.VISIBLE);
				activity.gyNum.setText(activity.gyCartInfo.amount.toString());
			}
			break;
		}
	}

}
