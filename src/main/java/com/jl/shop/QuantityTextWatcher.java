/*
 * Clamps the quantity box after each edit; only afterTextChanged does any work.
 */
package com.jl.shop;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入购买数量: 数量在 1 到 1000 件之间, 超出时改回界限
 */
class QuantityTextWatcher implements TextWatcher {

	private final SureActivity activity;

	QuantityTextWatcher(SureActivity activity) {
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
		// An empty box is allowed, so the user can clear it and type a new number.
		if (s.length() == 0) {
			return;
		}
		// The text is parsed as a long, so a value past int range still clamps, e.g. 3000000000
		// becomes 1000.
		long number = Long.parseLong(s.toString());
		String bound = number < 1 ? "1" : number > 1000 ? "1000" : null;
		if (bound != null) {
			// setText runs this watcher again, but the bound is within range, so the second pass
			// changes nothing. For example, "0" becomes "1".
			activity.numberEdit.setText(bound);
			activity.numberEdit.setSelection(bound.length());
		}
	}
}
