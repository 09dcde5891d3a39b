/*
 * Copies the text typed into the "other amount" field into money6Text after each edit; the other
 * two callbacks do nothing.
 */
package com.jl.sh1.news;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入“其他金额”时，把输入的金额显示在第六个金额框里
 */
class OperateResult implements TextWatcher {
	final GiveActivity activity;

	OperateResult(GiveActivity activity) {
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
		// Runs after every change, including deletions, so clearing the field also clears the box.
		activity.money6Text.setText(s.toString());
	}
}
