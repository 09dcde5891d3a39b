/*
 * Confirms the cover change: closes the dialog, shows the activity's progress indicator, and runs
 * the theme-change runnable on a new thread.
 */
package com.app.circle;

import android.content.DialogInterface;

class ThemeDialogConfirmListener implements DialogInterface.OnClickListener {
	final ThemeItemClickListener parent;

	ThemeDialogConfirmListener(ThemeItemClickListener listener) {
		this.parent = listener;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.showProgress();
		new Thread(parent.activity.changeThemeRunnable).start();
	}
}
