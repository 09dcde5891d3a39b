/*
 * Dialog button handler that closes the dialog whose button was pressed and leaves the margin
 * screen open.
 */
package com.jl.sh1.paige;

import android.content.DialogInterface;

class MarginDismissListener implements DialogInterface.OnClickListener {
	final MarginAccountActivity activity;

	MarginDismissListener(MarginAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
