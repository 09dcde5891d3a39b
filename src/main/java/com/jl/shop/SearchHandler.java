package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

/** 0: the saved searches of this kind show in the history list. */
class SearchHandler extends Handler {
	final CategorySearchActivity activity;

	SearchHandler(CategorySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.historyAdapter = new ArrayAdapter<String>(activity, R.layout.history_item, activity.historyItems);
		activity.historyList.setAdapter(activity.historyAdapter);
	}
}
