package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import model.CircleUser;

class NearListHandler extends Handler {
	final Circle_nearActivity activity;

	NearListHandler(Circle_nearActivity paramCircle_nearActivity) {
		this.activity = paramCircle_nearActivity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message paramMessage) {
		int flag = 0;
		List<CircleUser> localList = (List<CircleUser>) paramMessage.obj;
		switch (paramMessage.what) {
		case 0:
			this.activity.listView.onRefreshComplete();
			this.activity.nearUsers.clear();
			if (localList != null && localList.size() > 0) {
				this.activity.nearUsers.addAll(localList);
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
			if (localList != null) {
				this.activity.nearUsers.addAll(localList);
				this.activity.adapter.notifyDataSetChanged();
			} else
				this.activity.pageIndex = (-1 + this.activity.pageIndex);
			break;
		}
		if (localList == null || this.activity.nearUsers.size() == 0) {
			this.activity.listView.setPageInfo(0, 0, 0);
		} else {
			if (this.activity.nearUsers.size() == 0)
				flag = 0;
			else {
				flag = Integer.parseInt((this.activity.nearUsers.get(0)).pageSize);
			}
			this.activity.listView.setPageInfo(Integer
					.parseInt((this.activity.nearUsers.get(0)).total),
					this.activity.nearUsers.size(), flag);
		}
	}
}
