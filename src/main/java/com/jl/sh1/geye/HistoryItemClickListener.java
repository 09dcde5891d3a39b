/*
 * Item click listener that copies the clicked history string into the search field.
 */
package com.jl.sh1.geye;

import android.view.View;
import android.widget.AdapterView;

/** A saved search goes back into the search box. */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final GeyeSearchActivity activity;

	HistoryItemClickListener(GeyeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String text = (String) parent.getItemAtPosition(position);
		activity.searchText.setText(text);
		// Puts the cursor after the inserted text. The item must be a non-null String, or the cast
		// or the length call fails.
		activity.searchText.setSelection(text.length());
	}
}
