/*
 * Applies a contact page that LoadAddressBookRunnable posts: what 0 replaces the friends list
 * after a refresh, what 1 appends it after load-more, and both then report the count to the list
 * view.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.ApiResult;

import java.util.List;

/** Handles messages from the friend list loading operation. */
class AddressBookHandler2 extends Handler {
	
	final AddressBookActivity activity;

	AddressBookHandler2(AddressBookActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		List<ApiResult> friends = (List<ApiResult>) msg.obj;
		switch (msg.what) {
		case 0:
			activity.listView.onRefreshComplete();
			if (friends != null) {
				activity.friends.clear();
				activity.friends.addAll(friends);
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 1:
			activity.listView.onLoadComplete();
			if (friends != null) {
				activity.friends.addAll(friends);
				activity.adapter.notifyDataSetChanged();
			}
			break;
		}
		
		// An empty list yields 0, so get(0) is never reached; otherwise the first entry's total
		// must parse as an int or parseInt throws.
		int firstId = activity.friends.size() == 0 ? 0 : Integer
				.parseInt(activity.friends.get(0).total);
		activity.listView.setResultSize(10,
				activity.friends.size(), firstId);
	}
}
