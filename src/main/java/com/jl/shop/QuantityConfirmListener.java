/*
 * Confirm button of the quantity dialog.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 确定输入的数量: 数量变了就重算价格; 空着不改
 */
class QuantityConfirmListener implements DialogInterface.OnClickListener {

	private final SureActivity activity;

	QuantityConfirmListener(SureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.hideKeyboardIfActive();
		dialog.dismiss();
		String text = activity.numberEdit.getText().toString().trim();
		// A changed value, e.g. 2 to 5, is stored and message 5 is posted so the price is
		// recalculated. An equal value posts nothing.
		if (!text.equals("") && Integer.parseInt(text) != activity.quantity) {
			activity.quantity = Integer.parseInt(text);
			activity.quantityHandler.sendEmptyMessage(5);
		}
	}
}
