package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import model.CircleUser;

/** 列表一页到达: 0 换掉列表, 1 接在后面; 空的第一页显示无数据 */
class CommentHandler extends Handler {
	final CircleFansActivity activity;

	CommentHandler(CircleFansActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<CircleUser> result = (List<CircleUser>) msg.obj;
		if (msg.what == 0) {
			activity.listView.onRefreshComplete();
			activity.page = 1;
			activity.fanItems.clear();
			if (result != null)
				activity.fanItems.addAll(result);
			activity.noDataLayout.setVisibility(activity.fanItems.size() == 0 ? View.VISIBLE : View.GONE);
		} else {
			activity.listView.onLoadComplete();
			if (result != null) {
				activity.page++;
				activity.fanItems.addAll(result);
			}
		}
		activity.adapter.notifyDataSetChanged();
		if (activity.fanItems.size() == 0) {
			activity.listView.setResultSize(0, 0, 0);
		} else {
			activity.listView.setResultSize(Integer.parseInt(activity.fanItems.get(0).pageSize),
					activity.fanItems.size(), Integer.parseInt(activity.fanItems.get(0).total));
		}
	}
}
