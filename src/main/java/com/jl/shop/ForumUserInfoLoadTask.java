package com.jl.shop;

import app.api.ShopApi;

/** Loads the member's forum profile; the handler gets 0, or 404 when none came. */
class ForumUserInfoLoadTask implements Runnable {
	private final ForumUserInfoActivity activity;

	ForumUserInfoLoadTask(ForumUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userInfo = ShopApi.getUserInfo(activity.userName);
		activity.handler.sendEmptyMessage(activity.userInfo != null ? 0 : 404);
	}
}
