/*
 * Applies a page of comments, delivered in message.obj, to the detail list. Message 0 replaces the
 * list after a refresh, and message 1 appends to it after a load-more. Both then tell the list
 * view its paging sizes, read from the first held comment.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import model.CircleComment;

class DetailListHandler extends Handler {
	final CircleDetailActivity detailActivity;

	DetailListHandler(CircleDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// An unchecked cast: obj must be a List of CircleComment or null.
		List<CircleComment> comments = (List<CircleComment>) message.obj;
		switch (message.what) {
		case 0:
			detailActivity.listView.onRefreshComplete();
			detailActivity.newsItems.clear();
			if (comments != null) {
				detailActivity.newsItems.addAll(comments);
			}
			detailActivity.adapter.notifyDataSetChanged();
			break;
		case 1:
			detailActivity.listView.onLoadComplete();
			// A failed load-more steps the page counter back, so it does not count a page that
			// never arrived.
			if (comments == null) {
				detailActivity.page--;
			} else {
				detailActivity.newsItems.addAll(comments);
				detailActivity.adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		// This runs after any message code. Null gives zero sizes. Otherwise i and j come from the
		// first held item, for example pageSize "10", total "45" and 20 items held give
		// setResultSize(10, 20, 45). Both fields must parse as integers, or parseInt throws.
		if (comments == null) {
			detailActivity.listView.setResultSize(0, 0, 0);
		} else {
			int i = 0;
			int j = 0;
			if (detailActivity.newsItems.size() != 0) {
				j = Integer.parseInt(detailActivity.newsItems.get(0).total);
				i = Integer.parseInt(detailActivity.newsItems.get(0).pageSize);
			}
			detailActivity.listView.setResultSize(i,
					detailActivity.newsItems.size(), j);
		}
	}
}
