package com.jl.sh1.asked;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import model.AskItem;

/** 0 换掉列表，1 加一页（取不到时退回上一页）；没有问题时显示“暂无” */
class AskListHandler extends Handler {
	final AskListActivity activity;

	AskListHandler(AskListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		List<AskItem> list = (List<AskItem>) msg.obj;
		if (msg.what == 0) {
			activity.listView.onRefreshComplete();
			if (list != null) {
				activity.asks.clear();
				activity.asks.addAll(list);
			}
		} else {
			activity.listView.onLoadComplete();
			if (list != null) {
				activity.asks.addAll(list);
			} else {
				activity.page -= 1;
			}
		}
		activity.adapter.notifyDataSetChanged();
		activity.noDataLayout.setVisibility(activity.asks.isEmpty() ? View.VISIBLE : View.GONE);
		if (activity.asks.isEmpty()) {
			activity.listView.setPageInfo(0, 0, 0);
		} else {
			activity.listView.setPageInfo(activity.asks.get(0).pageSize, activity.asks.size(), activity.asks.get(0).total);
		}
	}
}
