/*
 * Shows the cart checkout's confirmed order on the UI thread, after the load runnable has stored
 * it in order.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/**
 * 购物车结算: 0 确认订单已取到 (显示地址、商品、优惠券、运费与合计), 404 请求失败
 */
class ShopCarSureHandler extends Handler {

	private final ShopCarSureActivity activity;

	ShopCarSureHandler(ShopCarSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading layout is hidden for every code, even when the answer carries an error.
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			if (!"0".equals(activity.order.code)) {
				ToastUtil.showToast(activity.getApplicationContext(), activity.order.message);
				break;
			}
			activity.updateAddress();
			activity.updateProducts();
			activity.updateCoupons();
			activity.sendFeeText.setText(activity.order.sendFee);
			activity.updatePrice();
			// The bottom bar appears only after an order with code "0" has been drawn.
			activity.bottomBar.setVisibility(View.VISIBLE);
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络连接失败，请稍后重试");
			break;
		default:
			break;
		}
	}
}
