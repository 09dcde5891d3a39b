/*
 * Negative button of the clear-cache dialog. It closes the dialog and clears nothing.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 清除缓存对话框：取消
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	final SetttingActivity activity;

	CancelClickListener(SetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
