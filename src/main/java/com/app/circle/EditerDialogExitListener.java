/*
 * Dismisses the dialog and then finishes the editor activity, so this button leaves the editing
 * screen.
 */
package com.app.circle;

import android.content.DialogInterface;

class EditerDialogExitListener implements DialogInterface.OnClickListener{
	
	final TCVideoEditerActivity activity;
	EditerDialogExitListener(final TCVideoEditerActivity act){
		activity=act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
