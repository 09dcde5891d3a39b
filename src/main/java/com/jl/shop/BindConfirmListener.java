/*
 * Handles the bind button of the account dialog by closing the dialog, showing progress and
 * running BindTask on a new thread.
 */
package com.jl.shop;

import android.content.DialogInterface;

class BindConfirmListener implements DialogInterface.OnClickListener {
	final UserItemClickListener parent;

	BindConfirmListener(UserItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.showProgress();
		new Thread(new BindTask(this)).start();
	}
}
