/*
 * Closes the delete-confirmation dialog and does nothing else, so no delete request is sent.
 */
package com.app.circle;

import android.content.DialogInterface;

class LiveDeleteCancelListener implements DialogInterface.OnClickListener {
	final LiveMenuListener parent;

	LiveDeleteCancelListener(LiveMenuListener listener) {
		this.parent = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
