/*
 * Closes the dialog whose button was pressed and does nothing else; no request starts and no
 * activity state changes.
 */
package com.jl.sh1.geye;

import android.content.DialogInterface;

class DialogDismissClickListener implements
		android.content.DialogInterface.OnClickListener {
	private final ComplaintDetail2Activity complaintDetail2Activity;

	DialogDismissClickListener(ComplaintDetail2Activity complaintDetail2Activity) {
		this.complaintDetail2Activity = complaintDetail2Activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
