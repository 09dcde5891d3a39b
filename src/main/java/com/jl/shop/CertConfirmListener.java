/*
 * Submit button of the real-name confirmation.
 */
package com.jl.shop;

import android.content.DialogInterface;
import android.view.View;

/**
 * 实名认证确认：提交
 */
class CertConfirmListener implements DialogInterface.OnClickListener {

	final CertificationActivity activity;

	CertConfirmListener(CertificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.progressText.setText("提交中...");
		// submitTask runs off the UI thread, and CertHandler hides this progress when the result
		// arrives.
		new Thread(activity.submitTask).start();
	}
}
