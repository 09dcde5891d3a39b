/*
 * Applies a page of nearby users to the activity's list on the main thread. Code 0 replaces the
 * list after a refresh and toggles the empty-data layout, while code 1 appends a further page. The
 * list view's paging info is then set from the first user's total and pageSize fields.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import model.CircleUser;

class NearListHandler extends Handler {
	final Circle_nearActivity activity;

	NearListHandler(Circle_nearActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		int pageSize = 0;
		List<CircleUser> users = (List<CircleUser>) msg.obj;
		switch (msg.what) {
		case 0:
			this.activity.listView.onRefreshComplete();
			this.activity.nearUsers.clear();
			// A null or empty refresh shows the no-data layout and returns before the paging info
			// is touched.
			if (users != null && users.size() > 0) {
				this.activity.nearUsers.addAll(users);
				this.activity.adapter.notifyDataSetChanged();
				this.activity.noDataLayout.setVisibility(View.GONE);
			} else {
				this.activity.adapter.notifyDataSetChanged();
				this.activity.noDataLayout.setVisibility(View.VISIBLE);
				return;
			}
			break;
		case 1:
			this.activity.listView.onLoadComplete();
			if (users != null) {
				this.activity.nearUsers.addAll(users);
				this.activity.adapter.notifyDataSetChanged();
			} else
				this.activity.pageIndex = (-1 + this.activity.pageIndex);
			break;
		}
		if (users == null || this.activity.nearUsers.size() == 0) {
			this.activity.listView.setPageInfo(0, 0, 0);
		} else {
			if (this.activity.nearUsers.size() == 0)
				pageSize = 0;
			else {
				pageSize = Integer.parseInt((this.activity.nearUsers.get(0)).pageSize);
			}
			// Total and page size come from the first user only. For example, total "57", 20 users
			// held and pageSize "20" give setPageInfo(57, 20, 20).
			this.activity.listView.setPageInfo(Integer
					.parseInt((this.activity.nearUsers.get(0)).total),
					this.activity.nearUsers.size(), pageSize);
		}
	}
}
