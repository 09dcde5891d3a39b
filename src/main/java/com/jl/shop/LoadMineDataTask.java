/*
 * Background job that loads user info for MineActivity's userId into activity.userInfo, then sends
 * handler message 0 when it arrives or 2 when it is null.
 */
package com.jl.shop;

import app.api.ShopApi;

class LoadMineDataTask implements Runnable {

	final MineActivity activity;
	LoadMineDataTask(MineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userInfo = ShopApi.getUserInfo(
				activity.userId, activity.getApplicationContext(), 1);

		if (activity.userInfo != null) {
			activity.handler
					.sendEmptyMessage(0);
		} else {
			activity.handler
					.sendEmptyMessage(2);
		}
	}
}
