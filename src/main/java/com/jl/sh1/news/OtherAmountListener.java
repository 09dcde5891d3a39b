/*
 * Confirm handler for the "other amount" dialog; it reads the EditText given at construction.
 */
package com.jl.sh1.news;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * “其他金额”对话框的确定：输入的金额成为赞赏金额
 */
class OtherAmountListener implements DialogInterface.OnClickListener {
	final GiveActivity activity;
	private final EditText moneyEdit;

	OtherAmountListener(GiveActivity activity, EditText moneyEdit) {
		this.activity = activity;
		this.moneyEdit = moneyEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Whitespace is trimmed, so " 20 " is stored as "20"; nothing else is checked here.
		activity.selectedAmount = moneyEdit.getText().toString().trim();
	}
}
