/*
 * Runs on the main thread for the user's own forum list. 0 replaces the list, 1 appends to it and
 * 403 empties it. Each of these then hands the list to the adapter and updates the paging. 404
 * only ends both spinners and shows a toast.
 */
package com.jl.shop;

import java.util.List;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.ForumItem;

/** 0: first page, 1: next page, 403: none, 404: no answer. */
@SuppressLint("HandlerLeak")
class ForumMineHandler extends Handler {
	private final ForumMineActivity activity;

	ForumMineHandler(ForumMineActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.listView.onRefreshComplete();
			activity.postList.clear();
			activity.postList.addAll((List<ForumItem>) msg.obj);
			break;
		case 1:
			activity.listView.onLoadComplete();
			activity.postList.addAll((List<ForumItem>) msg.obj);
			break;
		case 403:
			activity.listView.onRefreshComplete();
			activity.postList.clear();
			break;
		case 404:
			activity.listView.onRefreshComplete();
			activity.listView.onLoadComplete();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			return;
		}
		activity.adapter.setItems(activity.postList);
		// An empty list gives a total of 0 without reading pageInfo, which covers 403. Otherwise
		// pageInfo.total must parse as an int.
		int total = activity.postList.size() == 0 ? 0 : Integer.parseInt(activity.pageInfo.total);
		activity.listView.setResultSize(10, activity.postList.size(), total);
	}
}
