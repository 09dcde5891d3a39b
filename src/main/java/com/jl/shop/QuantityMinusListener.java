/*
 * Lowers the number in the quantity box by one and moves the cursor to the end.
 */
package com.jl.shop;

import android.view.View;

/**
 * 数量框减一件 (至少 1 件)
 */
class QuantityMinusListener implements View.OnClickListener {

	private final SureActivity activity;

	QuantityMinusListener(SureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.numberEdit.getText().toString();
		// An empty box counts as 1, so a tap leaves the box empty.
		int number = text.equals("") ? 1 : Integer.parseInt(text);
		// At 1 the box stays unchanged.
		if (number > 1) {
			activity.numberEdit.setText((number - 1) + "");
			activity.numberEdit.setSelection(activity.numberEdit.getText().length());
		}
	}
}
