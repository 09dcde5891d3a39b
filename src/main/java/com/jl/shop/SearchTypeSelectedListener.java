/*
 * When a search type is chosen, stores its position as activity.searchType and reloads that type's
 * history entries. It then posts 0 to loadHandler and sets the input hint for positions 0 to 2.
 */
package com.jl.shop;

import android.view.View;
import android.widget.AdapterView;

class SearchTypeSelectedListener implements AdapterView.OnItemSelectedListener {

	final PgSearchActivity activity;

	SearchTypeSelectedListener(PgSearchActivity pgSearchActivity) {
		this.activity = pgSearchActivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.searchType = position;
		// searchHistory must already be open here. PgSearchHandler swaps in a newly opened store
		// after each search that found items.
		activity.historyItems = activity.searchHistory
				.queryNumsByFlag(activity.searchType);
		activity.loadHandler.sendEmptyMessage(0);

		switch (position) {
		case 0:
			activity.searchInput.setHint("");
			break;
		case 1:
			activity.searchInput.setHint("\u8bf7\u8f93\u5165\u5546\u5bb6\u540d\u79f0");
			break;
		case 2:
			activity.searchInput.setHint("");
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
