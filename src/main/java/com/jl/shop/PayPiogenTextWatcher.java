/*
 * Keeps activity.ringNos[index] in step with one EditText. After each change it stores the text
 * with all spaces removed, or "0" when nothing is left.
 */
package com.jl.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class PayPiogenTextWatcher implements TextWatcher {
	private final EditText editText;
	private final int index;
	final PayThePiogenActivity activity;

	PayPiogenTextWatcher(PayThePiogenActivity ac, EditText et, int in) {
		super();
		activity = ac;
		editText = et;
		index = in;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the EditText rather than s; for example, " 12 34 " is stored as "1234".
		String content = editText.getText().toString().trim().replace(" ", "");
		if (content.equals("")) {
			content = "0";
		}
		activity.ringNos[index] = content;
	}

}
