/*
 * Applies feedback results from FeedBackLoadRunnable to MyFeedBackActivity on the handler's
 * thread. Message 0 carries the fetched list in obj, and message 1 means the fetch returned null.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import model.Feedback;

import java.util.List;

class FeedBackHandler extends Handler {
	final MyFeedBackActivity activity;

	FeedBackHandler(MyFeedBackActivity myFeedBackActivity) {
		activity = myFeedBackActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The cast is unchecked; for message 1, obj is unset, so currentList is null and that
		// branch never reads it.
		List<Feedback> currentList = (List<Feedback>) msg.obj;
		switch (msg.what) {
		case 0:
			if (currentList != null) {
				activity.listView.reset();
				// Clearing and refilling the same list instance keeps the adapter bound to it, and
				// the load indicator is finished in both branches.
				activity.feedbacks.clear();
				activity.feedbacks.addAll(currentList);
				activity.adapter.notifyDataSetChanged();
			}
			activity.listView.finishLoad(1000, -1, 1000);
			break;
		case 1:
			activity.feedbacks.clear();
			activity.adapter.notifyDataSetChanged();
			activity.listView.finishLoad(1000, 0, 0);
			break;
		}
	}
}
