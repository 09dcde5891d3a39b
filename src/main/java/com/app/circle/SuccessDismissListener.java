/*
 * Only closes the dialog when clicked; SuccessActivity keeps running and the button index is
 * ignored.
 */
package com.app.circle;

import android.content.DialogInterface;

class SuccessDismissListener implements DialogInterface.OnClickListener{
	final SuccessActivity activity;
	SuccessDismissListener(final SuccessActivity act){
		activity=act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
