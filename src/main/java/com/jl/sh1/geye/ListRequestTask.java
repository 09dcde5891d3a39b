package com.jl.sh1.geye;

import app.data.RemoteApi;

import java.io.FileNotFoundException;

/**
 * Requests one page of the product list with the screen's request parameters (mode 0 reads the
 * cache, 1 refreshes it) and reports messageWhat (0 new list, 1 next page), or 404.
 */
class ListRequestTask implements Runnable {
	final GeyeClassifyListActivity activity;
	private final int mode;
	private final String keyword;
	private final int messageWhat;

	ListRequestTask(GeyeClassifyListActivity activity, int mode, String keyword, int messageWhat) {
		this.activity = activity;
		this.mode = mode;
		this.keyword = keyword;
		this.messageWhat = messageWhat;
	}

	@Override
	public void run() {
		try {
			activity.pageInfo = RemoteApi.loadProducts(activity.requestParams, activity.listType, mode,
					activity.getApplicationContext(), activity.categoryId, "", keyword, activity.apiPath);
		} catch (FileNotFoundException e) {
			activity.pageInfo = null;
		}
		if (activity.pageInfo != null) {
			activity.handler.sendEmptyMessage(messageWhat);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
