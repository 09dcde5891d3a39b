package com.app.circle;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class LiveListHandler extends Handler {
	final LiveActivity activity;

	LiveListHandler(LiveActivity paramLiveActivity) {
		this.activity = paramLiveActivity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message paramMessage) {
		int flag = 0;
		List localList = (List) paramMessage.obj;
		switch (paramMessage.what) {
		default:
			break;
		case 0:
			this.activity.liveListView.onRefreshComplete();
			this.activity.liveItems.clear();
			if (localList != null) {

				this.activity.bindFirstItem(localList);

				if ((this.activity.livePage == 1) && (localList.size() > 0))
					localList.remove(0);
				this.activity.liveItems.addAll(localList);
				this.activity.liveAdapter.notifyDataSetChanged();
			} else {
				return;
			}
			break;
		case 1:
			this.activity.liveListView.onLoadComplete();
			if (localList != null) {
				this.activity.liveItems.addAll(localList);
				this.activity.liveAdapter.notifyDataSetChanged();
			} else {
				this.activity.livePage = (-1 + this.activity.livePage);
			}
			break;
		}
		if (localList == null) {
			this.activity.liveListView.setPageInfo(0, 0, 0, 1);
		} else if (this.activity.liveItems.size() == 0) {
			this.activity.liveListView.setPageInfo(0, 0, 0, 1);
		} else {
			flag = -1 + Integer.parseInt(this.activity.currentLive.pageSize);
			this.activity.liveListView.setPageInfo(
					Integer.parseInt(this.activity.currentLive.totalCount),
					this.activity.liveItems.size(), flag, 1);
		}
	}
}
