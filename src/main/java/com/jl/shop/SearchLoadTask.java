package com.jl.shop;

import app.api.ShopApi;

/** Searches the online matches by the keyword; what 3 is a first page, 4 a further one. */
class SearchLoadTask implements Runnable {
	final TOMSearchActivity activity;
	private final int what;

	SearchLoadTask(TOMSearchActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void run() {
		activity.result = ShopApi.getOnlineList("", "", "", 0, activity.keyword, "", activity.page, activity,
				ShopApi.MODE_NETWORK);
		activity.messageHandler.sendEmptyMessage(activity.result != null ? what : 404);
	}
}
