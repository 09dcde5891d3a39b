package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;

/** One page of a user's posts (mode 2) or replies (mode 3); isTask 0 reads the cache. The handler gets the page under "what" direction, 403 for none, 404 for no answer. */
class ForumMineLoadTask implements Runnable {
	private final ForumMineActivity activity;
	private final int isTask;
	private final int direction;

	ForumMineLoadTask(ForumMineActivity activity, int isTask, int direction) {
		this.activity = activity;
		this.isTask = isTask;
		this.direction = direction;
	}

	@Override
	public void run() {
		activity.pageInfo = ShopApi.getZhanTingList(activity.page, activity.mode, activity.userId, "",
				activity.getApplicationContext(), isTask == 0 ? ShopApi.MODE_CACHED : ShopApi.MODE_NETWORK);
		if (activity.pageInfo == null) {
			activity.handler.sendEmptyMessage(404);
		} else if (activity.pageInfo.dataList == null) {
			activity.handler.sendEmptyMessage(403);
		} else {
			Message msg = activity.handler.obtainMessage(direction, activity.pageInfo.dataList);
			activity.handler.sendMessage(msg);
		}
	}
}
