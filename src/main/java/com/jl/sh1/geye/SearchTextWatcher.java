/*
 * Copies the search box text, trimmed, into the activity's keyword after every edit, so "  shoes "
 * becomes "shoes"; search code reads keyword rather than the box.
 */
package com.jl.sh1.geye;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the screen's keyword in step with the search box. */
class SearchTextWatcher implements TextWatcher {
	final GeyeSearchActivity activity;

	SearchTextWatcher(GeyeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.keyword = s.toString().trim();
	}
}
