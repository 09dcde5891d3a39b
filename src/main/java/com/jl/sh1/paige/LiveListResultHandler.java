/*
 * Applies live list load results on the handler's thread by replacing the shown items and updating
 * the list view's load state.
 */
package com.jl.sh1.paige;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import model.SubjectItem;

/*
 * 处理直播列表
 */
class LiveListResultHandler extends Handler {
	final LiveListActivity activity;

	LiveListResultHandler(LiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		@SuppressWarnings("unchecked")
		List<SubjectItem> result = (List<SubjectItem>) msg.obj;
		switch (msg.what) {
		case 0:
			// A null list on message 0 skips the refresh but still reports the current item count.
			if (result != null) {
				activity.listView.onLoadComplete();
				activity.items.clear();
				activity.items.addAll(result);
				activity.adapter.notifyDataSetChanged();
			}
			// All three size arguments take the current count; for example, 12 items give (12, 12,
			// 12).
			activity.listView.setResultSize(activity.items.size(), activity.items.size(),
					activity.items.size());
			break;
		case 1:
			activity.listView.onLoadComplete();
			// The failure path passes fixed sizes and keeps the existing items on screen.
			activity.listView.setResultSize(1000, 0, 1000);
			break;
		}

	}

}
