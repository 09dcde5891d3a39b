/*
 * Applies search results on the UI thread. It hides the keyboard and progress view, then acts on
 * the message code. Code 0 replaces the results and saves history, code 1 appends a page, and
 * codes 5, 404 and 201 only show toasts.
 */
package com.jl.sh1.asked;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import model.AskItem;
import ask.ui.AskListAdapter;
import app.api.ToastUtil;

class AskSearchResultHandler extends Handler {
	final AskSearchActivity activity;

	AskSearchResultHandler(final AskSearchActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Hiding the keyboard is inside a catch because getCurrentFocus returns null when no view
		// has focus.
		try {
			InputMethodManager imm = (InputMethodManager) activity
					.getApplicationContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<AskItem> lists = (List<AskItem>) msg.obj;
		activity.hideProgress();
		switch (msg.what) {
		case 0:
			activity.historyLayout.setVisibility(View.GONE);
			activity.resultListView.onRefreshComplete();

			// Only a non-empty result saves history and replaces the list. The adapter is created
			// on the first such result and only notified after that.
			if (lists != null && lists.size() > 0) {
				activity.saveHistory();
				activity.results.clear();
				activity.results.addAll(lists);
				if (activity.resultAdapter != null) {
					activity.resultAdapter.notifyDataSetChanged();
				} else {
					activity.resultAdapter = new AskListAdapter(activity,
							activity.results);
					activity.resultListView.setAdapter(activity.resultAdapter);
				}
			} else {
				// An empty or missing result clears the box and the keyword, so later loads use an
				// empty keyword. Existing results are kept, and a long toast is shown.
				activity.searchEdit.setText("");
				activity.keyword = "";
				ToastUtil.showLong(activity, "\u672a\u641c\u5230\u4efb\u4f55\u5185\u5bb9\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01");
			}
			break;
		case 1:
			activity.historyLayout.setVisibility(View.GONE);
			activity.resultListView.onRefreshComplete();
			// Appending relies on resultAdapter already having been created by an earlier code 0
			// message.
			if (lists != null) {
				activity.results.addAll(lists);
			}
			activity.resultAdapter.notifyDataSetChanged();
			break;
		case 5:
			ToastUtil.showToast(activity.getApplicationContext(), "\u641c\u7d22\u5185\u5bb9\u4e0d\u5141\u8bb8\u4e3a\u7a7a\uff01");
			break;
		case 404:
			ToastUtil.showLong(activity.getApplicationContext(), "\u7f51\u7edc\u5f02\u5e38\uff01");
			break;
		case 201:
			ToastUtil.showLong(activity.getApplicationContext(), "\u641c\u7d22\u7684\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff01");
			break;
		}
	}
}
