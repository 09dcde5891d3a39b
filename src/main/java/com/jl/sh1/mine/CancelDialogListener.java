/*
 * Dialog button handler that only dismisses the dialog; onClick never uses the activity it holds.
 */
package com.jl.sh1.mine;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final ContributionActivity3 activity;
	
	CancelDialogListener(ContributionActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
