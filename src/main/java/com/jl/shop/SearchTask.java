package com.jl.shop;

import app.api.ShopApi;

/** Searches one page of the kind by name: 0 a new first page, 1 a further page, 404 failed. */
class SearchTask implements Runnable {
	final CategorySearchActivity activity;
	private final int more;
	private final String type;

	SearchTask(CategorySearchActivity activity, int more, String type) {
		this.activity = activity;
		this.more = more;
		this.type = type;
	}

	@Override
	public void run() {
		activity.searchResult = ShopApi.searchGoods(type, activity.keyword, activity.pageNum);
		activity.resultHandler.sendEmptyMessage(activity.searchResult == null ? 404 : more == 0 ? 0 : 1);
	}
}
