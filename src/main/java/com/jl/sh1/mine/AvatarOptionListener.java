/*
 * Closes the avatar option dialog on any choice and opens the picture dialog only for the first
 * item.
 */
package com.jl.sh1.mine;

import android.view.View;
import android.widget.AdapterView;

import com.jl.sh1.ui.dialog.ActionDialog;

/**
 * 头像操作：第一项更换头像
 */
class AvatarOptionListener implements AdapterView.OnItemClickListener {

	final UserInfoActivity activity;
	private final ActionDialog dialog;

	AvatarOptionListener(UserInfoActivity activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismissed first so every item, including ones with no action, closes the dialog.
		dialog.dismiss();
		if (position == 0) {
			activity.showPictureDialog();
		}
	}
}
