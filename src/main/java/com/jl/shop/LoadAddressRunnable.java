/*
 * Worker for AddressActivity; the action given at construction decides which page it asks for and
 * which message code it reports.
 */
package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 取收货地址列表: action 0 取第一页, 1 取下一页; 结果交给 handler (what 即 action, 失败为 404)
 */
class LoadAddressRunnable implements Runnable {

	private final AddressActivity activity;
	private final int action;

	LoadAddressRunnable(AddressActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity).getString("USERID", "");
		// Next-page requests ask for one past pageIndex, which this class only reads: with
		// pageIndex 2 it asks for page 3.
		int page = action == 0 ? 1 : activity.pageIndex + 1;
		Message msg = activity.handler.obtainMessage();
		msg.obj = ShopApi.getAddressList(userId, page);
		// A null reply becomes 404, so the handler can tell a failure apart from either page
		// action.
		msg.what = msg.obj != null ? action : 404;
		activity.handler.sendMessage(msg);
	}
}
