/*
 * Closes the dialog on click, whichever button fired it, leaving the editor open.
 */
package com.app.circle;

import android.content.DialogInterface;

class EditerDismissListener implements DialogInterface.OnClickListener{
	final TCVideoEditerActivity activity;
	EditerDismissListener(final TCVideoEditerActivity act){
		activity=act;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
