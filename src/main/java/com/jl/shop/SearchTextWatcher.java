/*
 * Shows the typed search text in searchShopText while the input holds anything besides whitespace,
 * and hides that view when the text is empty or blank. The other two callbacks do nothing.
 */
package com.jl.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final PgSearchActivity activity;

	SearchTextWatcher(PgSearchActivity pgSearchActivity) {
		this.activity = pgSearchActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!s.toString().trim().equals("")) {
			this.activity.searchShopText.setVisibility(View.VISIBLE);
			this.activity.searchShopText.setText("" + s.toString()
					+ "");
		} else {
			this.activity.searchShopText.setVisibility(View.GONE);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
}
