package com.jl.sh1.asked;

import android.content.DialogInterface;

/** 退出编辑的确认框里点“取消”：留在回答页 */
class ExitCancelListener implements DialogInterface.OnClickListener {
	final AddAnswerActivity activity;

	ExitCancelListener(AddAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
