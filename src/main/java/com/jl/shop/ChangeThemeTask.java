/*
 * Item click handler that puts a saved search back into the search box.
 */
package com.jl.shop;

import android.view.View;
import android.widget.AdapterView;

/** A saved search goes back into the search box. */
class ChangeThemeTask implements AdapterView.OnItemClickListener {
	final CategorySearchActivity activity;

	ChangeThemeTask(CategorySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list items must be Strings, or this cast fails.
		String text = (String) parent.getItemAtPosition(position);
		activity.searchEdit.setText(text);
		// Selecting at the text's length places the cursor after the inserted text.
		activity.searchEdit.setSelection(text.length());
	}
}
