/*
 * Worker that reads the saved user id and loads the balance with the given flag.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 取绿宝账户资金, 交给 balanceHandler (0 已取到, 404 请求失败); flag 0 先读缓存, 1 刷新
 */
class BalanceLoader implements Runnable {

	private final BalanceActivity activity;
	private final int flag;

	BalanceLoader(BalanceActivity activity, int flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		activity.balanceInfo = ShopApi.getBalance(userId, activity, flag);
		// balanceInfo is stored before the message is sent, so the handler can read it.
		activity.balanceHandler.sendEmptyMessage(activity.balanceInfo != null ? 0 : 404);
	}
}
