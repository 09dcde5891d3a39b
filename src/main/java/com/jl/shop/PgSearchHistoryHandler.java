/*
 * Main-thread handler that, on message 0, builds a new adapter over activity.historyItems and
 * attaches it to the history list. With no history, an empty array is used, so the list shows
 * nothing instead of keeping old rows.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

class PgSearchHistoryHandler extends Handler {
	final PgSearchActivity activity;

	PgSearchHistoryHandler(PgSearchActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.historyItems != null) {
				activity.historyAdapter = new ArrayAdapter<String>(
						activity, R.layout.history_item,
						activity.historyItems);
				activity.historyList.setAdapter(activity.historyAdapter);
			} else {
				activity.historyAdapter = new ArrayAdapter<String>(
						activity, R.layout.history_item,
						new String[] {});
				activity.historyList.setAdapter(activity.historyAdapter);
			}
			break;
		}
	}
}
