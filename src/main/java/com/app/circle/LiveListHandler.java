/*
 * Main-thread handler that applies a loaded page of live posts to the activity's list. Code 0
 * replaces the list after a pull-to-refresh and code 1 appends a further page. Both then set the
 * list view's paging info from the current live record.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class LiveListHandler extends Handler {
	final LiveActivity activity;

	LiveListHandler(LiveActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		int pageSize = 0;
		List items = (List) msg.obj;
		switch (msg.what) {
		default:
			break;
		case 0:
			this.activity.liveListView.onRefreshComplete();
			this.activity.liveItems.clear();
			if (items != null) {

				// bindFirstItem gets the page before its first item is removed below.
				this.activity.bindFirstItem(items);

				// On page 1 the first entry is left out of the list rows, since it was already
				// handed to bindFirstItem.
				if ((this.activity.livePage == 1) && (items.size() > 0))
					items.remove(0);
				this.activity.liveItems.addAll(items);
				this.activity.liveAdapter.notifyDataSetChanged();
			} else {
				// A failed refresh returns here, before the paging update at the end.
				return;
			}
			break;
		case 1:
			this.activity.liveListView.onLoadComplete();
			if (items != null) {
				this.activity.liveItems.addAll(items);
				this.activity.liveAdapter.notifyDataSetChanged();
			} else {
				// Rolls the page counter back so the next load-more asks for the same page again.
				this.activity.livePage = (-1 + this.activity.livePage);
			}
			break;
		}
		if (items == null) {
			this.activity.liveListView.setPageInfo(0, 0, 0, 1);
		} else if (this.activity.liveItems.size() == 0) {
			this.activity.liveListView.setPageInfo(0, 0, 0, 1);
		} else {
			// Example: pageSize "10" becomes 9, and with totalCount "45" and 20 rows held, the
			// call is setPageInfo(45, 20, 9, 1).
			pageSize = -1 + Integer.parseInt(this.activity.currentLive.pageSize);
			this.activity.liveListView.setPageInfo(
					Integer.parseInt(this.activity.currentLive.totalCount),
					this.activity.liveItems.size(), pageSize, 1);
		}
	}
}
