/*
 * Handles the confirm button of the reply dialog. Non-empty text is stored on the activity as
 * tipText, the dialog closes and the reply task starts with a progress dialog shown; empty text
 * only shows a toast.
 */
package com.jl.sh1.paige;

import android.content.DialogInterface;
import android.widget.EditText;

import app.api.ToastUtil;

class PGRefund2InputListener implements DialogInterface.OnClickListener{

	final PGRefund2Activity activity;
	private final EditText input;
	
	PGRefund2InputListener(PGRefund2Activity act,EditText tipInput){
		activity=act;
		input=tipInput;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.tipText=input.getText().toString();
		if(!activity.tipText.equals("")){
			dialog.dismiss();
			activity.showProgress("提交中...");
			new Thread(activity.replyRunnable).start();
		}else{
			ToastUtil.showToast(activity.getApplicationContext(), "请输入内容！");
		}
	}

}
