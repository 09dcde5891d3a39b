/*
 * Routes taps in a menu dialog for AskMineActivity by row position. Row 0 starts photo choosing,
 * row 1 empties iconUrl and runs saveTask on a new thread, and any other row only reads the stored
 * user id.
 */
package com.jl.sh1.asked;

import android.view.View;
import android.widget.AdapterView;

import com.jl.sh1.ui.dialog.ActionDialog;

import prefs.EncryptedPreferences;

class AskMineMenuClickListener implements AdapterView.OnItemClickListener {
	private final ActionDialog dialog;
	final AskMineActivity activity;

	AskMineMenuClickListener(final AskMineActivity activity,
			final ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (position == 0) {
			activity.choosePhoto();
		} else if (position == 1) {
			activity.iconUrl = "";
			// saveTask runs on its own thread, and the dialog is dismissed right away without
			// waiting for it.
			new Thread(activity.saveTask).start();
		} else {
			EncryptedPreferences preferences = new EncryptedPreferences(
					activity.getApplicationContext());
			if (preferences.getString("USERID", "").equals("")) {
				dialog.dismiss();
				return;
			}
		}
		// Rows 0 and 1, and other rows with a stored user id, reach this line; a missing id
		// dismisses earlier and returns.
		dialog.dismiss();
	}

}
