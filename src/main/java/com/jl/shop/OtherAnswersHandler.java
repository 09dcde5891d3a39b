/*
 * Applies results from OtherAnswersLoadTask to the answers list on the main thread. Message 0
 * replaces the list after a refresh, 1 appends another page, 403 empties both the list and the
 * adapter, and 404 shows a toast.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.ForumItem;

import java.util.List;

class OtherAnswersHandler extends Handler {
	final OtherAnsweresActivity activity;

	OtherAnswersHandler(OtherAnsweresActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void handleMessage(Message msg) {
		int count = 0;
		switch (msg.what) {
		case 0:
			activity.listView.onRefreshComplete();
			List<ForumItem> result = (List<ForumItem>) msg.obj;
			// The list is cleared before adding, so a refresh never keeps rows from earlier pages.
			activity.answers.clear();
			if (result != null) {
				activity.answers.addAll(result);
			}
			// The total arrives as text; an empty list or a blank total gives 0. For example, 10
			// answers with a total of "25" set page size 10, loaded 10 and total 25.
			count = activity.answers.size() == 0 ? 0 : activity.pageInfo.total
					.equals("") ? 0 : Integer
					.parseInt(activity.pageInfo.total);
			activity.listView.setPageInfo(10, activity.answers.size(), count);
			activity.adapter.setItems(activity.answers);
			break;
		case 1:
			activity.listView.onLoadComplete();
			List<ForumItem> addedPageList = (List<ForumItem>) msg.obj;
			if (addedPageList != null) {
				// Added without clearing, so the list grows page by page.
				activity.answers.addAll(addedPageList);
			}
			count = activity.answers.size() == 0 ? 0 : activity.pageInfo.total
					.equals("") ? 0 : Integer
					.parseInt(activity.pageInfo.total);
			activity.listView.setPageInfo(10, activity.answers.size(), count);
			activity.adapter.setItems(activity.answers);
			break;
		case 403:
			activity.listView.setPageInfo(10, 0, 0);
			activity.listView.onRefreshComplete();
			activity.answers.clear();
			activity.adapter.clear();
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "");
			break;
		}
	}

}
