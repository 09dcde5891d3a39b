/*
 * Fetches the accounts bound to the activity's phone and password into accounts. It then posts 0
 * when the call returns a list, or 404 when it returns null.
 */
package com.jl.shop;

import app.api.ShopApi;

class UserListLoader implements Runnable {
	final UserListActivity activity;

	UserListLoader(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.accounts = ShopApi.bindAccount(activity.phone,
				activity.password);
		if (activity.accounts != null)
			activity.handler.sendEmptyMessage(0);
		else
			activity.handler.sendEmptyMessage(404);
	}
}
