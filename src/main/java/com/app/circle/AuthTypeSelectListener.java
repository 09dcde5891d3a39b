/*
 * Stores the tapped list index as the selected authentication type, shows that type's label from
 * authTypes and closes the dialog. AuthRequestRunnable later maps this index to the server's type
 * code.
 */
package com.app.circle;

import android.content.DialogInterface;

class AuthTypeSelectListener implements DialogInterface.OnClickListener {
	final CircleAuthActivity activity;

	AuthTypeSelectListener(CircleAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedAuthType = which;
		activity.authTypeText.setText(activity.authTypes[activity.selectedAuthType]);
		dialog.dismiss();
	}
}
