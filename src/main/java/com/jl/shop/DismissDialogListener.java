/*
 * Dialog button handler that just dismisses the dialog it was clicked in, leaving
 * MessageDetailActivity untouched.
 */
package com.jl.shop;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	private final MessageDetailActivity activity;
	DismissDialogListener(MessageDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
