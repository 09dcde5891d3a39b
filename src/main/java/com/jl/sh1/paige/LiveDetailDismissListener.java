/*
 * Dialog button handler that closes the dialog whose button was pressed and leaves the detail
 * screen open.
 */
package com.jl.sh1.paige;

import android.content.DialogInterface;

class LiveDetailDismissListener implements DialogInterface.OnClickListener {
	LiveDetailActivity activity;

	LiveDetailDismissListener(LiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
