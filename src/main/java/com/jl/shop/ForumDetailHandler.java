/*
 * Runs on the main thread for a forum topic's floors. What 0 replaces the floors, sets the title
 * from the first floor and clears FabiaoActivity.needRefresh; what 1 appends. Both then refresh
 * the adapter and the paging. 2 clicks the reply button again, while 3 and 404 only end spinners
 * or show a toast.
 */
package com.jl.shop;

import java.util.List;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import model.ForumPost;

/** 0: first page (replaces the floors), 1: next page; 2: forum id found, the reply box opens again; 3: not a forum member; 404: no answer. */
@SuppressLint("HandlerLeak")
class ForumDetailHandler extends Handler {
	private final ForumDetailActivity activity;

	ForumDetailHandler(ForumDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// The progress view is hidden for every message, including the cases that return early.
		activity.progress.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.listView.onRefreshComplete();
			activity.postList.clear();
			activity.postList.addAll((List<ForumPost>) msg.obj);
			FabiaoActivity.needRefresh = false;
			if (activity.postList.size() > 0) {
				activity.titleMiddle.setText(activity.postList.get(0).title);
			}
			break;
		case 1:
			activity.listView.onLoadComplete();
			activity.postList.addAll((List<ForumPost>) msg.obj);
			break;
		case 2:
			activity.findViewById(R.id.detail_edit_pl).performClick();
			// Returns instead of breaking, so the adapter and paging below are not recomputed for
			// messages that carry no floors.
			return;
		case 3:
			ToastUtil.showToast(activity.getApplicationContext(), "您还不是论坛会员");
			return;
		case 404:
			activity.listView.onRefreshComplete();
			activity.listView.onLoadComplete();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			return;
		}
		activity.adapter.notifyDataSetChanged();
		// The total floor count comes from the first floor's totalCount, or 0 for an empty list;
		// the page size is 10.
		int total = activity.postList.size() == 0 ? 0 : activity.postList.get(0).totalCount;
		activity.listView.setResultSize(10, activity.postList.size(), total);
	}
}
