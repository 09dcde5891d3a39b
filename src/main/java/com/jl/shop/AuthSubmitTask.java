/*
 * Sends the real-name form held on AuthActivityOne to ShopApi.submitRealName on a background
 * thread. The call carries the stored user id and a fixed trailing "1". The task then posts
 * message 1 when the server answers "0", or 404 for any other answer.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class AuthSubmitTask implements Runnable {
	final AuthActivityOne activity;

	AuthSubmitTask(AuthActivityOne activity) {
		this.activity = activity;
	}

	/**
	 * <P>
	 * 方法名称: run
	 * </P>.
	 */
	@Override
	public void run() {
		// A null zip code is replaced on the activity itself before the call, so later reads of
		// zipCode also see the replacement.
		if (activity.zipCode == null)
			activity.zipCode = "";
		EncryptedPreferences preferences = new EncryptedPreferences(
			activity.getApplicationContext());
		String userId = preferences.getString("USERID", "");

		String result = ShopApi.submitRealName(userId, activity.realName,
			activity.consigneeName, activity.authType, activity.telephone,
			activity.mobile, "", "", activity.provinceName, activity.cityName,
			activity.zipCode, activity.address, "1");

		if (result.equals("0")) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
