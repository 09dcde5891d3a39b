/*
 * Confirms the authentication dialog. It disables the auth button and shows the progress layout,
 * then starts the activity's auth task on a new thread; AuthResultHandler re-enables the button.
 */
package com.app.circle;

import android.content.DialogInterface;
import android.view.View;

class AuthConfirmListener implements DialogInterface.OnClickListener {
	final CircleAuthActivity activity;

	AuthConfirmListener(CircleAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.authButton.setClickable(false);
		activity.authProgressLayout.setVisibility(View.VISIBLE);
		new Thread(activity.authTask).start();
	}
}
