/*
 * Background job that loads the current message's detail for the saved user into
 * MessageDetailActivity.message, then signals its handler: 0 when loaded, 404 when the call
 * returns null.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class LoadMessageDetailTask implements Runnable {

	private final MessageDetailActivity activity;
	LoadMessageDetailTask(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		EncryptedPreferences prefs = new EncryptedPreferences(activity.getApplicationContext());
		String userId = prefs.getString("USERID", "");

		this.activity.message = ShopApi.mailDetail(this.activity.messageId,
				userId);
		if (this.activity.message != null) {
			this.activity.handler.sendEmptyMessage(0);
		} else {
			this.activity.handler.sendEmptyMessage(404);
		}
	}
}
