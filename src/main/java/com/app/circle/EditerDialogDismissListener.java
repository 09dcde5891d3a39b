/*
 * Closes the dialog whichever button was pressed, leaving the editor activity running.
 */
package com.app.circle;

import android.content.DialogInterface;

class EditerDialogDismissListener implements DialogInterface.OnClickListener{
	final TCVideoEditerActivity activity;
	EditerDialogDismissListener(final TCVideoEditerActivity act){
		activity=act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
