/*
 * After every edit, the activity's count field is set to the current text length and that number
 * is written into picNumText. The before and during callbacks do nothing.
 */
package com.jl.shop;

import android.text.Editable;
import android.text.TextWatcher;

/** 输入时显示已输入的字数. */
class ContentTextWatcher implements TextWatcher {
	final FabiaoActivity activity;

	ContentTextWatcher(FabiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.count = s.length();
		activity.picNumText.setText(activity.count + "");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
