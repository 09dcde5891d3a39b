/*
 * Runs on the UI thread after the category load. It first hides the progress. It stops with a
 * toast on 404, or when the result's code is not "0" or it has no items. Otherwise it copies the
 * items into the static classifyList, sets a new adapter, and simulates a click on the remembered
 * index.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import app.elrezo.ui.ClassifyAdapter;

/**
 * Shows the loaded categories on the left and the selected category's sub-categories on the right.
 */
class ClassifyHandler extends Handler {
	final GeyeClassifyActivity activity;

	ClassifyHandler(GeyeClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		if (msg.what == 404) {
			ToastUtil.showToast(activity, "网络异常！");
			return;
		}
		if (!"0".equals(activity.selectedCategory.code) || activity.selectedCategory.items == null) {
			// A non-null result with an error code, or with no items, shows the server's reason
			// text.
			ToastUtil.showToast(activity, activity.selectedCategory.reason);
			return;
		}
		GeyeClassifyActivity.classifyList.clear();
		GeyeClassifyActivity.classifyList.addAll(activity.selectedCategory.items);
		activity.classifyAdapter = new ClassifyAdapter(activity, GeyeClassifyActivity.classifyList);
		activity.listView.setAdapter(activity.classifyAdapter);
		activity.listView.setOnItemClickListener(activity);
		// The static index is kept across screens and may point past a shorter new list. For
		// example, index 5 with 3 items resets to 0.
		if (GeyeClassifyActivity.selectedIndex >= GeyeClassifyActivity.classifyList.size()) {
			GeyeClassifyActivity.selectedIndex = 0;
		}
		// With no items no click is simulated, because index 0 would not exist.
		if (!GeyeClassifyActivity.classifyList.isEmpty()) {
			activity.onItemClick(activity.listView, null, GeyeClassifyActivity.selectedIndex, 0);
		}
	}
}
