/*
 * Applies a category search's outcome on the UI thread, reading the page that the search task left
 * in searchResult.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/** 0: the found items replace the history; 1: a further page is appended; 404: failed. */
class SearchResultHandler extends Handler {
	final CategorySearchActivity activity;

	SearchResultHandler(CategorySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.hideProgress();
		activity.resultList.onRefreshComplete();
		// A failure returns before saveHistory, so only searches that got an answer are kept in
		// the history.
		if (msg.what == 404) {
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			return;
		}
		activity.saveHistory();
		if (msg.what == 0) {
			activity.resultItems.clear();
		}
		// A page whose item list is null adds nothing but still switches the screen from the
		// history to the result list.
		if (activity.searchResult.items != null) {
			activity.resultItems.addAll(activity.searchResult.items);
		}
		if (activity.resultAdapter != null) {
			activity.resultAdapter.notifyDataSetChanged();
		}
		activity.historyLayout.setVisibility(View.GONE);
		activity.resultList.setVisibility(View.VISIBLE);
		if (activity.resultItems.isEmpty()) {
			ToastUtil.showToast(activity.getApplicationContext(), "没有找到相关内容！");
		}
	}
}
