/*
 * Opens WXPayEntryActivity with the amount still owed on the order, the order id and a fixed "2"
 * value.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.content.Intent;

import com.jl.sh1.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;

class OrderDetailWeChatPayListener implements DialogInterface.OnClickListener {
	final AuctionOrderDetailActivity activity;
	/**
	 * Both amounts are fixed when the listener is built, so later changes to the order do not
	 * change the amount sent.
	 */
	private final BigDecimal totalAmount;
	private final BigDecimal paidAmount;
	
	OrderDetailWeChatPayListener(AuctionOrderDetailActivity activity,
		BigDecimal totalAmount, BigDecimal paidAmount) {
		this.activity = activity;
		this.totalAmount = totalAmount;
		this.paidAmount = paidAmount;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getApplicationContext(),
			WXPayEntryActivity.class);
		// The owed amount is total minus paid, rounded away from zero to a whole number. For
		// example, 100.00 − 30.25 = 69.75 becomes "70", and a difference of −0.5 becomes "-1".
		intent.putExtra("num", totalAmount.subtract(paidAmount).setScale(0, BigDecimal.ROUND_UP).toString());
		intent.putExtra("", activity.orderId);
		intent.putExtra("", "2");
		activity.startActivity(intent);
	}
	
}
