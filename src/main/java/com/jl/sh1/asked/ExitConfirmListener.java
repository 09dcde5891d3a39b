package com.jl.sh1.asked;

import android.content.DialogInterface;

/** 退出编辑的确认框里点“退出”：关掉回答页 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	final AddAnswerActivity activity;

	ExitConfirmListener(AddAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
