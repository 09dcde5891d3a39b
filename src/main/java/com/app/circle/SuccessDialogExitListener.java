/*
 * Dismisses the dialog and then finishes SuccessActivity, so this button closes the publishing
 * screen too.
 */
package com.app.circle;

import android.content.DialogInterface;

class SuccessDialogExitListener implements DialogInterface.OnClickListener{
	
	final SuccessActivity activity;
	SuccessDialogExitListener(final SuccessActivity act){
		activity=act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
