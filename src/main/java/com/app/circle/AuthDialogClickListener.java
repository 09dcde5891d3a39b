/*
 * Dialog button handler that closes the dialog and then opens CircleAuthActivity, started from the
 * application context of the activity held by the owning CircleHandler.
 */
package com.app.circle;

import android.content.DialogInterface;
import android.content.Intent;

class AuthDialogClickListener implements DialogInterface.OnClickListener {
	final CircleHandler parent;
	
	AuthDialogClickListener(CircleHandler handler) {
		this.parent = handler;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.parent.activity.startActivity(new Intent(this.parent.activity
				.getApplicationContext(), CircleAuthActivity.class));
	}
}
