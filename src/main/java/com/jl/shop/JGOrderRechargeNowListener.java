/*
 * Opens the recharge screen with the shortfall as the amount and the order id under "o_id".
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.content.Intent;

import com.jl.sh1.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;

/**
 * 交鸽订单详情：余额不足时前往充值，金额为订单金额与余额之差（向上取整）
 */
class JGOrderRechargeNowListener implements DialogInterface.OnClickListener {
	final JGOrderDetailActivity activity;
	private final BigDecimal totalFee;
	private final BigDecimal balance;

	JGOrderRechargeNowListener(JGOrderDetailActivity activity, BigDecimal totalFee, BigDecimal balance) {
		this.activity = activity;
		this.totalFee = totalFee;
		this.balance = balance;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.getApplicationContext(), WXPayEntryActivity.class);
		// ROUND_UP raises any fraction to the next whole unit. A fee of 120.30 with a balance of
		// 100 gives 20.30, which is sent as "21".
		intent.putExtra("num", totalFee.subtract(balance).setScale(0, BigDecimal.ROUND_UP).toString());
		intent.putExtra("o_id", activity.orderId);
		activity.startActivity(intent);
	}
}
