/*
 * Raises the number in the quantity box by one and moves the cursor to the end.
 */
package com.jl.shop;

import android.view.View;

/**
 * 数量框加一件 (至多 1000 件)
 */
class QuantityAddListener implements View.OnClickListener {

	private final SureActivity activity;

	QuantityAddListener(SureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.numberEdit.getText().toString();
		// An empty box counts as 0, so a tap gives 1.
		int number = text.equals("") ? 0 : Integer.parseInt(text);
		// At 1000 a tap does nothing.
		if (number < 1000) {
			activity.numberEdit.setText((number + 1) + "");
			activity.numberEdit.setSelection(activity.numberEdit.getText().length());
		}
	}
}
