/*
 * Handles the profile menu. Row 0 opens the picture options, row 1 clears tempText and runs the
 * activity's portrait runnable, and any later row only closes the dialog.
 */
package com.app.circle;

import android.view.View;
import android.widget.AdapterView;

import com.jl.sh1.ui.dialog.ActionDialog;
import prefs.EncryptedPreferences;

class UpdataMenuItemClickListener implements AdapterView.OnItemClickListener {
	final CircleUpdataActivity activity;
	private final ActionDialog dialog;

	UpdataMenuItemClickListener(CircleUpdataActivity activity,
			ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (position == 0)
			this.activity.showPictureOptions();
		else if (position == 1) {
			this.activity.tempText = "";
			new Thread(this.activity.portraitRunnable).start();
		} else if (new EncryptedPreferences(this.activity
				.getApplicationContext()).getString("USERID", "").equals("")) {
			this.dialog.dismiss();
			return;
		}
		this.dialog.dismiss();
	}
}
