/*
 * Takes the reply text typed into a dialog. When the text is not empty, it closes the dialog,
 * shows a progress dialog and starts the activity's replyTask on a new thread.
 */
package com.jl.sh1.geye;

import android.content.DialogInterface;
import android.widget.EditText;

import app.api.ToastUtil;

class ComplaintTextConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	private final ComplaintDetail2Activity complaintDetail2Activity;
	private final EditText inputText;

	ComplaintTextConfirmListener(ComplaintDetail2Activity activity,
			EditText inputText) {
		this.complaintDetail2Activity = activity;
		this.inputText = inputText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is kept on the activity because SubmitRightsInputTask reads it from there and
		// sends it as wq.
		complaintDetail2Activity.unusedText = inputText.getText().toString();
		if (!complaintDetail2Activity.unusedText.equals("")) {
			dialog.dismiss();
			complaintDetail2Activity.showProgress("提交中...");
			new Thread(complaintDetail2Activity.replyTask).start();
		} else {
			// Empty input starts no request and only shows a prompt toast.
			ToastUtil.showToast(complaintDetail2Activity.getApplicationContext(),
					"请输入内容！");
		}

	}
}
