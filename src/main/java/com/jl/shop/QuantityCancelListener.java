/*
 * Cancel button of the quantity dialog. It hides the soft keyboard if it is showing, then
 * dismisses the dialog without touching the quantity.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 取消输入数量: 收起键盘, 关掉对话框
 */
class QuantityCancelListener implements DialogInterface.OnClickListener {

	private final SureActivity activity;

	QuantityCancelListener(SureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.hideKeyboardIfActive();
		dialog.dismiss();
	}
}
