/*
 * Merges the shop list a background task puts in msg.obj into the activity's shops: what 0
 * replaces the list, 1 appends to it, then paging is refreshed.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import app.shop.model.LocalShopInfo;

import java.util.List;

/** 0: the first page replaces the list; 1: the next page is appended. */
class ListHandler2 extends Handler {
	final LocalListActivity activity;

	ListHandler2(LocalListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<LocalShopInfo> result = (List<LocalShopInfo>) msg.obj;
		if (msg.what == 0) {
			activity.listView.onRefreshComplete();
			activity.shops.clear();
		} else {
			activity.listView.onLoadComplete();
		}
		if (result != null) {
			if (msg.what == 1) {
				// The page advances only when a next page actually arrives, so a failed load
				// retries the same page number.
				activity.page++;
			}
			activity.shops.addAll(result);
		} else if (msg.what == 0) {
			ToastUtil.showToast(activity, "暂无添加记录");
		}
		activity.adapter.notifyDataSetChanged();
		// Totals come from the first row; an empty list gives total 0 and page size 10.
		int total = activity.shops.isEmpty() ? 0 : activity.shops.get(0).totalCount;
		int pageSize = activity.shops.isEmpty() ? 10 : activity.shops.get(0).pageSize;
		activity.listView.setPageInfo(pageSize, activity.shops.size(), total);
	}
}
