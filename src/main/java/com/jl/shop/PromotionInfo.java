/*
 * Deletes one address on a worker thread for AddressDeleteClickListener and reaches the activity
 * through that listener.
 */
package com.jl.shop;

import app.api.ShopApi;

/**
 * 删除收货地址: 结果放在 addressItem, 交给 handler (3 已答复, 404 请求失败)
 */
class PromotionInfo implements Runnable {

	private final AddressDeleteClickListener owner;
	private final String userId;
	private final String addressId;

	PromotionInfo(AddressDeleteClickListener owner, String userId, String addressId) {
		this.owner = owner;
		this.userId = userId;
		this.addressId = addressId;
	}

	@Override
	public void run() {
		owner.activity.addressItem = ShopApi.deleteAddress(userId, addressId);
		// addressItem is stored before the code is posted, so the handler can read it when it gets
		// 3.
		owner.activity.handler.sendEmptyMessage(owner.activity.addressItem != null ? 3 : 404);
	}
}
