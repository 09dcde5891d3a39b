/*
 * Applies the keyword search's outcome on the UI thread. Every message first closes the progress
 * dialog and the pull-refresh state. It then fills the match list from the activity's shared
 * result, or toasts for a missing keyword or a failed load.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/** 3: a first page of matches replaces the list; 4: a further page is appended; 5: no keyword. */
class SearchMessageHandler extends Handler {
	final TOMSearchActivity activity;

	SearchMessageHandler(TOMSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		activity.resultList.onRefreshComplete();
		switch (msg.what) {
		// Case 3 has no break, so a first page clears the list and then falls into case 4's
		// append.
		case 3:
			activity.items.clear();
		case 4:
			activity.items.addAll(activity.result.items);
			activity.resultAdapter.notifyDataSetChanged();
			activity.historyLayout.setVisibility(View.GONE);
			activity.resultList.setVisibility(View.VISIBLE);
			if (activity.items.isEmpty()) {
				ToastUtil.showToast(activity.getApplicationContext(), "没有找到相关比赛");
			}
			break;
		case 5:
			ToastUtil.showToast(activity.getApplicationContext(), "请输入搜索关键字");
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
			break;
		}
	}
}
