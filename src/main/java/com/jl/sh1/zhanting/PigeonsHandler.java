/*
 * Applies a loaded page of pigeons on the main thread. It first ends the refresh and load-more
 * states; message 0 then empties the list before adding, and any other message appends.
 */
package com.jl.sh1.zhanting;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import app.model.PigeonItem;

class PigeonsHandler extends Handler {
	final ZTPigeonsActivity activity;

	PigeonsHandler(ZTPigeonsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.autoListView.onRefreshComplete();
		activity.autoListView.onLoadComplete();
		activity.scrollView.onRefreshComplete();
		List<PigeonItem> items = (List<PigeonItem>) msg.obj;
		if (msg.what == 0) {
			activity.pigeons.clear();
		}
		if (items != null) {
			activity.pigeons.addAll(items);
			// The page size and the total count are read from the first item of the page and
			// passed along with the new list size.
			activity.autoListView.setResultSize(items.get(0).pageSize, activity.pigeons.size(),
					items.get(0).totalCount);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
