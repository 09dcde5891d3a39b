/*
 * Applies a page of GradeItem results from ReputationLoadTask. What 0 replaces the list. Any other
 * value except 404 appends. What 404 only ends both spinners and shows a toast.
 */
package com.jl.sh1.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import app.api.ToastUtil;
import bean.GradeItem;

/**
 * 我的评价：一页评价到达后更新列表
 */
class ReputationHandler extends Handler {

	final MyReputationActivity activity;

	ReputationHandler(MyReputationActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.emptyLayout.setVisibility(View.GONE);
		if (msg.what == 404) {
			activity.listView.onRefreshComplete();
			activity.listView.onLoadComplete();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常!");
			return;
		}
		List<GradeItem> list = (List<GradeItem>) msg.obj;
		if (msg.what == 0) {
			activity.items.clear();
			activity.listView.onRefreshComplete();
		} else {
			activity.listView.onLoadComplete();
		}
		activity.items.addAll(list);
		activity.adapter.notifyDataSetChanged();
		// The page size is 10. The total is read from the first item, so an empty list reports a
		// total of 0.
		activity.listView.setResultSize(10, list.size(), activity.items.isEmpty() ? 0 : activity.items.get(0).total);
	}
}
