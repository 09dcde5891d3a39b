/*
 * Only dismisses the dialog; the activity's params and other state are left untouched, so nothing
 * is submitted.
 */
package com.jl.sh1.news;

import android.content.DialogInterface;

/**
 * 确认对话框的“取消”：关闭对话框，不赞赏
 */
class CancelGiveListener implements DialogInterface.OnClickListener {
	final GiveActivity activity;

	CancelGiveListener(GiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
