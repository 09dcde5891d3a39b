/*
 * Dialog button listener for NewPostActivity that only dismisses its dialog, leaving the post and
 * draft as they are.
 */
package com.jl.shop;

import android.content.DialogInterface;

class PostCancelListener implements DialogInterface.OnClickListener {
	final NewPostActivity activity;

	PostCancelListener(NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
