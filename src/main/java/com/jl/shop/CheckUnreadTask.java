/*
 * Background job that fetches the saved user's feedback count and signals MineActivity's handler
 * with message 5 for a positive count and 6 otherwise.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class CheckUnreadTask implements Runnable {

	final MineActivity activity;
	CheckUnreadTask(MineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String number = ShopApi
				.getFeedbackCount(new EncryptedPreferences(activity.getApplicationContext()).getString(
						"USERID", ""));
		// An empty reply sends no message at all.
		if (!number.equals("")) {
			if (Integer.parseInt(number) > 0) {
				activity.handler.sendEmptyMessage(5);
			} else {
				activity.handler.sendEmptyMessage(6);
			}
		}
	}
}
