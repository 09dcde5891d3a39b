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
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void afterTextChanged(Editable arg0) {
		String content = editText.getText().toString().trim().replace(" ", "");
		if (content.equals("")) {
			content = "0";
		}
		activity.ringNos[index] = content;
	}

}
