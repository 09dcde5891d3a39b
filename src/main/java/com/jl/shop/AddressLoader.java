package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/**
 * 选择地址页取收货地址列表: m 为 0 取第一页, 1 取下一页; 结果交给 loadHandler (what 即 m, 失败为 404)
 */
class AddressLoader implements Runnable {

	private final ChoiceAddressActivity activity;
	private final int m;

	AddressLoader(ChoiceAddressActivity activity, int m) {
		this.activity = activity;
		this.m = m;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity).getString("USERID", "");
		int page = m == 0 ? 1 : activity.page + 1;
		Message msg = activity.loadHandler.obtainMessage();
		msg.obj = ShopApi.getAddressList(userId, page);
		msg.what = msg.obj != null ? m : 404;
		activity.loadHandler.sendMessage(msg);
	}
}
