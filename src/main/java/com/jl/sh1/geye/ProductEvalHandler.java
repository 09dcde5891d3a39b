/*
 * Merges the review page a load task left in pageInfo into the activity's items: 0 replaces the
 * list, 1 appends to it, and any other value ends both list states and shows the network-error
 * toast.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import app.api.ToastUtil;

/** 0: the reviews replace the list; 1: the next page is appended; 404: the request failed. */
class ProductEvalHandler extends Handler {
	final GeyeProductEvalActivity activity;

	ProductEvalHandler(GeyeProductEvalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.listView.onRefreshComplete();
			activity.items.clear();
			if (activity.pageInfo.grades != null) {
				activity.items.addAll(activity.pageInfo.grades);
			}
			break;
		case 1:
			activity.listView.onLoadComplete();
			if (activity.pageInfo.grades != null) {
				activity.items.addAll(activity.pageInfo.grades);
			}
			break;
		default:
			activity.listView.onRefreshComplete();
			activity.listView.onLoadComplete();
			ToastUtil.showToast(activity, "网络异常！");
			// Returning here skips the adapter refresh and empty view, so a failed request leaves
			// the current list as it was.
			return;
		}
		activity.adapter.notifyDataSetChanged();
		// The no-reviews layout shows only when the list has ended up empty.
		activity.noMsgLayout.setVisibility(activity.items.isEmpty() ? LinearLayout.VISIBLE : LinearLayout.GONE);
	}
}
