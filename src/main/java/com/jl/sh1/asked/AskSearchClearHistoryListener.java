/*
 * Confirms clearing the search history: it dismisses the dialog, wipes the history store, and
 * rebinds the history list to an empty array so no old rows remain.
 */
package com.jl.sh1.asked;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.jl.shop.R;

class AskSearchClearHistoryListener implements DialogInterface.OnClickListener {
	final AskSearchActivity activity;

	AskSearchClearHistoryListener(final AskSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.historyDb.clearAll();

		// historyItems is replaced as well, because the history click listener looks up rows in it
		// by position.
		activity.historyItems = new String[0];
		activity.historyListView.setAdapter(new ArrayAdapter<String>(activity
				.getApplicationContext(), R.layout.history_item, activity.historyItems));
	}

}
