/*
 * Dismisses the dialog on click, whichever button was pressed, leaving SuccessActivity open.
 */
package com.app.circle;

import android.content.DialogInterface;

class SuccessDialogDismissListener implements DialogInterface.OnClickListener{
	final SuccessActivity activity;
	SuccessDialogDismissListener(final SuccessActivity act){
		activity=act;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
