/*
 * Closes the cover-change confirmation dialog and does nothing else, so the selection is never
 * submitted.
 */
package com.app.circle;

import android.content.DialogInterface;

class ThemeDialogCancelListener implements DialogInterface.OnClickListener {
	final ThemeItemClickListener parent;
	
	ThemeDialogCancelListener(ThemeItemClickListener listener) {
		this.parent = listener;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
