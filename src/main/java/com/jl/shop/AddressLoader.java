/*
 * Fetches one page of saved addresses for the signed-in user on a worker thread.
 */
package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 选择地址页取收货地址列表: action 为 0 取第一页, 1 取下一页; 结果交给 loadHandler (what 即 action, 失败为 404)
 */
class AddressLoader implements Runnable {

	private final ChoiceAddressActivity activity;
	private final int action;

	AddressLoader(ChoiceAddressActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity).getString("USERID", "");
		// The next page is derived from the activity's count rather than kept here; after pages 1
		// and 2, page is 2 and action 1 requests page 3.
		int page = action == 0 ? 1 : activity.page + 1;
		Message msg = activity.loadHandler.obtainMessage();
		msg.obj = ShopApi.getAddressList(userId, page);
		// A null result turns the message into 404 while obj stays null.
		msg.what = msg.obj != null ? action : 404;
		activity.loadHandler.sendMessage(msg);
	}
}
