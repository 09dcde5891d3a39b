/*
 * Dialog button listener that only dismisses the delete confirmation, leaving activity state
 * untouched.
 */
package com.app.circle;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final MoreMenuListener host;

	CancelDialogListener(MoreMenuListener host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
