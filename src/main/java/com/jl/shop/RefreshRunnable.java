/*
 * Worker task that reloads the order into activity.order and posts 0 or 404. OrderDetailHandler
 * starts it again after a successful action.
 */
package com.jl.shop;

import app.api.ShopApi;

/**
 * 取订单详情, 交给 handler (0 已取到, 404 请求失败)
 */
class RefreshRunnable implements Runnable {

	private final EshopOrderDetailActivity activity;

	RefreshRunnable(EshopOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.order = ShopApi.getShopOrderDetail(activity.orderId, activity.userId);
		activity.handler.sendEmptyMessage(activity.order != null ? 0 : 404);
	}
}
