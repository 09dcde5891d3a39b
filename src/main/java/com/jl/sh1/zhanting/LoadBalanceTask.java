package com.jl.sh1.zhanting;

import java.util.List;

import app.data.RemoteApi;
import app.shop.model.ShopInfo;

/** Reloads the account balance that the hall's fee is checked against. */
class LoadBalanceTask implements Runnable {
	final CreateZhanTingActivity activity;

	LoadBalanceTask(CreateZhanTingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<ShopInfo> info = RemoteApi.getShopInfo(activity.userName);
		if (info != null && !info.isEmpty()) {
			activity.money = info.get(0).money;
			activity.handler.sendEmptyMessage(2);
		}
	}
}
