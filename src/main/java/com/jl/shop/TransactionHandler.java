/*
 * Draws a page of transactions on the UI thread, using the list the load task put in msg.obj.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import entity.TransactionItem;

import java.util.List;

/**
 * 财务流水的一页: what 0 为第一页 (替换列表), 1 为下一页 (接在后面); 没有数据时不再加载更多
 */
class TransactionHandler extends Handler {

	private final TransactionActivity activity;

	TransactionHandler(TransactionActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		List<TransactionItem> items = (List<TransactionItem>) msg.obj;
		// Both list states are closed because either a refresh or a load-more can lead here.
		activity.listView.onRefreshComplete();
		activity.listView.onLoadComplete();
		if (msg.what == 0) {
			activity.transactionItems.clear();
		}
		if (items != null) {
			activity.transactionItems.addAll(items);
		}
		activity.transactionAdapter.notifyDataSetChanged();
		// Pages hold 10 rows. A short or missing page passes a total equal to the loaded count,
		// which ends load-more. A full page with 20 rows loaded passes 21, so one more load stays
		// possible.
		if (items == null || items.size() < 10) {
			activity.listView.setResultSize(10, activity.transactionItems.size(), activity.transactionItems.size());
		} else {
			activity.listView.setResultSize(10, activity.transactionItems.size(), activity.transactionItems.size() + 1);
		}
	}
}
