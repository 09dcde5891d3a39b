package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import model.CircleMessage;

class UnreadListHandler extends Handler {
	final CircleUnreadActivity activity;

	UnreadListHandler(CircleUnreadActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<CircleMessage> result = (List<CircleMessage>) msg.obj;
		activity.listView.onRefreshComplete();
		activity.items.clear();
		if (result != null)
			activity.items.addAll(result);
		activity.adapter.notifyDataSetChanged();
		activity.noDataLayout.setVisibility(activity.items.size() == 0 ? View.VISIBLE : View.GONE);
		if (activity.items.size() == 0) {
			activity.listView.setResultSize(0, 0, 0);
		} else {
			activity.listView.setResultSize(Integer.parseInt(activity.items.get(0).pageSize),
					activity.items.size(), Integer.parseInt(activity.items.get(0).total));
		}
	}
}
