/*
 * Dialog button listener that only dismisses its dialog and changes no activity state.
 */
package com.app.circle;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final CircleAuthActivity activity;

	DismissDialogListener(CircleAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
