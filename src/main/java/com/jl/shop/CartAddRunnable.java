/*
 * Adds one unit of the current product to the cart from a background thread. Flag 1 and flag 2 use
 * different cart endpoints; both send the user, shop and product ids, buy_count=1 and a signature
 * of userId, and flag 2 also sends selectedGuigeId.
 */
package com.jl.shop;

import app.api.ShopApi;
import app.api.SignUtil;

class CartAddRunnable implements Runnable {
	final ZTDetailActivity activity;

	CartAddRunnable(ZTDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// For a flag other than 1 or 2, no URL is built and requestUrl keeps this initial value.
		String requestUrl = "";
		if (activity.flag == 1) {
			requestUrl = "http://m.shop.example/androidapk/admin/b2czt/toshopcart.asp?us_id="
					+ activity.userId
					+ "&shop_id="
					+ activity.nid
					+ "&product_id="
					+ activity.goodsId
					+ "&buy_count=1&s_tp="
					+ activity.flag
					+ ""
					+ SignUtil.sign(activity.userId + "");
		} else if (activity.flag == 2) {
			requestUrl = "http://m.shop.example/androidapk/admin/b2c/toshopcart.asp?us_id="
					+ activity.userId
					+ "&shop_id="
					+ activity.nid
					+ "&product_id="
					+ activity.goodsId
					+ "&buy_count=1&s_tp="
					+ activity.flag
					+ "&guige_id="
					+ activity.selectedGuigeId
					+ ""
					+ SignUtil.sign(activity.userId + "");
		}
		// A non-null reply posts 1 to the handler, and null posts 404.
		activity.cartResult = ShopApi.fetchResult(requestUrl);
		if (activity.cartResult != null)
			activity.handler
					.sendEmptyMessage(1);
		else
			activity.handler
					.sendEmptyMessage(404);
	}
}
