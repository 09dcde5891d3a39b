/*
 * Closes the avatar action dialog and hands the tapped row's position to the activity's
 * handleAvatarOption, which decides what that option does.
 */
package com.app.circle;

import android.view.View;
import android.widget.AdapterView;

import com.jl.sh1.ui.dialog.ActionDialog;

class UpdataDialogItemClickListener implements AdapterView.OnItemClickListener {
	final CircleUpdataActivity activity;
	private final ActionDialog dialog;

	UpdataDialogItemClickListener(
			CircleUpdataActivity activity,
			ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.dialog.dismiss();
		this.activity.handleAvatarOption(position);
	}
}
