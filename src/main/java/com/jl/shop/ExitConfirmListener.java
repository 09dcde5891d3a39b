/*
 * The confirm button of the leave-editing dialog finishes FeedBackActivity and drops whatever was
 * entered.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 退出编辑对话框：退出，放弃此次编辑
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

	final FeedBackActivity activity;

	ExitConfirmListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
