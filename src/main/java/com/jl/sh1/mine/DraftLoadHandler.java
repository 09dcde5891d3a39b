package com.jl.sh1.mine;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.Article;

/**
 * 显示读到的草稿：what 为 0 时替换列表，为 1 时接在后面
 */
class DraftLoadHandler extends Handler {

	final DraftActivity activity;

	DraftLoadHandler(DraftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Ended first so a failed request leaves no spinner.
		activity.listView.onRefreshComplete();
		activity.listView.onLoadComplete();
		Article result = (Article) msg.obj;
		if (result == null) {
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请重试！");
			return;
		}
		if (msg.what == 0) {
			activity.draftList.clear();
		}
		// A null articles list shows the server reason; after a what-0 clear the list stays empty.
		if (result.articles != null) {
			activity.draftList.addAll(result.articles);
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), result.reason);
		}
		activity.adapter.notifyDataSetChanged();
		if (activity.draftList.size() > 0) {
			Article first = activity.draftList.get(0);
			// Page size and total come from the first draft; for example, pageSize 10 with 15
			// loaded of total 15 gives (10, 15, 15).
			activity.listView.setResultSize(first.pageSize, activity.draftList.size(), first.total);
		} else {
			activity.listView.setResultSize(0, 0, 0);
		}
	}
}
