/*
 * Loads a page of the transaction log off the UI thread and posts it with the action as the
 * message code, so 0 replaces the list and 1 appends to it.
 */
package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class TransactionLoadTask implements Runnable {
	final TransactionActivity activity;
	private final int action;
	private final int tabType;

	TransactionLoadTask(TransactionActivity activity, int action, int tabType) {
		this.activity = activity;
		this.action = action;
		this.tabType = tabType;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		msg.what = action;
		// Action 1 loads the next page, up to page 10
		if (this.action == 1 && activity.page < 10) {
			activity.page++;
			EncryptedPreferences account = new EncryptedPreferences(
					activity.getApplicationContext());
			// The stored user id is parsed as an int for the request.
			int userId = Integer.parseInt(account.getString("USERID", ""));
			msg.obj = ShopApi.getWasteBookLogs(userId, activity.page,
					activity.getApplicationContext(), tabType);
			activity.handler.sendMessage(msg);
		} else if (this.action == 1 && activity.page >= 10) {
			msg.obj = null;
			activity.handler.sendMessage(msg);
		} else {
			// Any action other than 1 restarts from page 1.
			activity.page = 1;
			EncryptedPreferences account = new EncryptedPreferences(
					activity.getApplicationContext());
			int userId = Integer.parseInt(account.getString("USERID", ""));
			msg.obj = ShopApi.getWasteBookLogs(userId, activity.page,
					activity.getApplicationContext(), tabType);
			activity.handler.sendMessage(msg);
		}
	}
}
