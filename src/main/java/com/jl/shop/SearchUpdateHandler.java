/*
 * Shows the stored search history on the UI thread once the list of past keywords has been read.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

/** Message 0 shows the stored search history under the search field. */
class SearchUpdateHandler extends Handler {
	final TOMSearchActivity activity;

	SearchUpdateHandler(TOMSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message code, or a history that is still null, leaves the history area
		// unchanged.
		if (msg.what == 0 && activity.historyItems != null) {
			activity.historyList.setAdapter(new ArrayAdapter<String>(activity, R.layout.history_item, activity.historyItems));
			activity.historyLayout.setVisibility(View.VISIBLE);
		}
	}
}
