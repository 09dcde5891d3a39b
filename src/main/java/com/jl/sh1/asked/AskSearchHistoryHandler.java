/*
 * Binds the search history to its list on the UI thread when a what 0 message arrives, wrapping
 * historyItems in a new ArrayAdapter stored on the activity.
 */
package com.jl.sh1.asked;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.jl.shop.R;

class AskSearchHistoryHandler extends Handler {
	final AskSearchActivity activity;

	AskSearchHistoryHandler(final AskSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message codes other than 0 are ignored.
		switch (msg.what) {
		case 0:
			// A null historyItems falls back to an empty array, so the list still gets an adapter
			// and shows no rows.
			if (activity.historyItems != null) {
				activity.historyAdapter = new ArrayAdapter<String>(activity,
						R.layout.history_item, activity.historyItems);
				activity.historyListView.setAdapter(activity.historyAdapter);
			} else {
				activity.historyAdapter = new ArrayAdapter<String>(activity,
						R.layout.history_item, new String[0]);
				activity.historyListView.setAdapter(activity.historyAdapter);
			}
			break;
		}
	}
}
