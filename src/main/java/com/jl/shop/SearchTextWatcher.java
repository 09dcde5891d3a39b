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
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		if (!arg0.toString().trim().equals("")) {
			this.activity.searchShopText.setVisibility(View.VISIBLE);
			this.activity.searchShopText.setText("" + arg0.toString()
					+ "");
		} else {
			this.activity.searchShopText.setVisibility(View.GONE);
		}

	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}
}
