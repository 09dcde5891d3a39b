/*
 * Main-thread handler for the checkout screen. Tasks post codes here after storing payInfo or
 * payResult on the activity.
 */
package com.jl.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/**
 * 结算订单: 0 支付信息已取到 (显示订单与余额), 1 支付已答复 (成功则转到商城订单), 404 请求失败
 */
class OrderHandler extends Handler {

	private final EndOrderActivity activity;

	OrderHandler(EndOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			// payInfo is non-null here because LoadPayTask sends 0 only when the fetch returned a
			// value.
			activity.orderIdView.setText(activity.payInfo.orderNo);
			activity.flagView.setText(activity.payInfo.kind);
			activity.moneyView.setText(activity.payInfo.orderAmount);
			activity.uNameView.setText(activity.payInfo.userName);
			activity.onMoneyView.setText(activity.payInfo.balance);
			break;
		case 1:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), activity.payResult.getMessage());
			// On code 0 the screen opens the shop order list and finishes, so Back does not return
			// to the paid checkout.
			if (activity.payResult.getCode() == 0) {
				activity.startActivity(new Intent(activity.getApplicationContext(), EShopOrderActivity.class));
				activity.finish();
			}
			break;
		case 404:
			// A failure keeps the user on checkout and shows a toast.
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败，请稍后重试");
			break;
		default:
			break;
		}
	}
}
