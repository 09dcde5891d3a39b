/*
 * The cancel button of the leave-editing dialog only dismisses it, so the feedback being written
 * stays open.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 退出编辑对话框：取消，继续编辑
 */
class ExitCancelListener implements DialogInterface.OnClickListener {

	final FeedBackActivity activity;

	ExitCancelListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
