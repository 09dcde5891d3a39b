/*
 * Dialog button handler that dismisses the dialog and then finishes the activity, closing the
 * screen it belongs to.
 */
package com.jl.sh1.mine;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {

	final ContributionActivity3 activity;
	
	DismissAndFinishListener(ContributionActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
	
}
