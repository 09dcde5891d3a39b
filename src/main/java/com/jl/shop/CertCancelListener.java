/*
 * Back-to-edit button of the real-name confirmation. It closes the dialog without submitting.
 */
package com.jl.shop;

import android.content.DialogInterface;

/**
 * 实名认证确认：返回修改
 */
class CertCancelListener implements DialogInterface.OnClickListener {

	final CertificationActivity activity;

	CertCancelListener(CertificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
