/*
 * Handles a click in the picture-source dialog: it closes the dialog, then passes the clicked
 * position to the activity's handlePictureChoice, which decides what each position means.
 */
package com.jl.sh1.mine;

import android.view.View;
import android.widget.AdapterView;

import com.jl.sh1.ui.dialog.ActionDialog;

/**
 * 选择头像图片：相册或拍照
 */
class PictureOptionListener implements AdapterView.OnItemClickListener {

	final UserInfoActivity activity;
	private final ActionDialog dialog;

	PictureOptionListener(UserInfoActivity activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		activity.handlePictureChoice(position);
	}
}
