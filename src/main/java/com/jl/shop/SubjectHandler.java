/*
 * Applies subject pages posted by LoadSubjectRunnable: what 0 replaces the list after a refresh
 * and what 1 appends after load-more, both then report the count and the first item's total to the
 * list view, and 404 shows a long toast.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import model.SubjectItem;

import java.util.List;

/** Handles subject list response messages. */
class SubjectHandler extends Handler {
final ZtSubjectActivity activity;
SubjectHandler(ZtSubjectActivity activity) {
	this.activity = activity;
	}

@SuppressWarnings("unchecked")
public void handleMessage(Message msg) {
	switch (msg.what) {
	// 刷新
	case 0:
		List<SubjectItem> mData = (List<SubjectItem>) msg.obj;
		activity.listView.onRefreshComplete();
		// The list is cleared before the null check, so a refresh with no data leaves it empty.
		activity.subjects.clear();
		if (mData != null) {
			activity.subjects.addAll(mData);
			activity.adapter.notifyDataSetChanged();
		}
		// An empty list uses 0, so get(0) is never called.
		int refreshFirstId = activity.subjects.size() == 0 ? 0 : activity.subjects.get(0).total;
		activity.listView.setResultSize(10, activity.subjects.size(), refreshFirstId);
		break;
	// 加载更多
	case 1:
		List<SubjectItem> moreDatas = (List<SubjectItem>) msg.obj;
		activity.listView.onLoadComplete();
		if (moreDatas != null) {
			activity.subjects.addAll(moreDatas);
			activity.adapter.notifyDataSetChanged();
		}
		int firstId = activity.subjects.size() == 0 ? 0 : activity.subjects.get(0).total;
		activity.listView.setResultSize(10, activity.subjects.size(), firstId);
		break;
	// 加载失败
	case 404:
		ToastUtil.showLong(activity.getApplicationContext(), "");
		break;
	}
	}
}
