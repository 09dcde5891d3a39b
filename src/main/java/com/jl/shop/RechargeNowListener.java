/*
 * Opens the WeChat pay screen to top up the shortfall between the order amount and the balance.
 * The order id goes along as "oid".
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.content.Intent;

import com.jl.sh1.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;

/**
 * 余额不足时去充值: 以差额 (向上取整到元) 打开微信支付, 带上订单号
 */
class RechargeNowListener implements DialogInterface.OnClickListener {

	private final EndOrderActivity activity;
	private final BigDecimal orderAmount;
	private final BigDecimal balance;

	RechargeNowListener(EndOrderActivity activity, BigDecimal orderAmount, BigDecimal balance) {
		this.activity = activity;
		this.orderAmount = orderAmount;
		this.balance = balance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity.getApplicationContext(), WXPayEntryActivity.class);
		// The difference is rounded up to whole units: 35.20 − 10.00 = 25.20 gives "26", while
		// 25.00 stays "25".
		intent.putExtra("num", orderAmount.subtract(balance).setScale(0, BigDecimal.ROUND_UP).toString());
		intent.putExtra("oid", activity.orderId);
		intent.putExtra("tp", "");
		activity.startActivity(intent);
	}
}
