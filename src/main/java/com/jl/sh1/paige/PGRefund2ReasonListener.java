/*
 * Handles the confirm button of the reason dialog. The text is stored as remarkText before the
 * check, so the cancel task started afterwards can read it. Empty text shows a toast and starts
 * nothing, but text is not trimmed, so spaces count as content.
 */
package com.jl.sh1.paige;

import android.content.DialogInterface;
import android.widget.EditText;

import app.api.ToastUtil;

class PGRefund2ReasonListener implements DialogInterface.OnClickListener {

	final PGRefund2Activity activity;
	private final EditText input;
	
	PGRefund2ReasonListener(PGRefund2Activity act, EditText remarkInput){
		activity=act;
		input=remarkInput;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.remarkText=input.getText().toString();
		if(!activity.remarkText.equals("")){
			dialog.dismiss();
			activity.showProgress("提交中...");
			new Thread(activity.cancelRunnable).start();
		}else{
			ToastUtil.showToast(activity.getApplicationContext(), "请输入内容！");
		}
	}

}
