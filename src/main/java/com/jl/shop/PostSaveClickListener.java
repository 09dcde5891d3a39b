/*
 * Opens the camera through NewPostActivity.openCamera, then closes the image popup.
 */
package com.jl.shop;

import android.view.View;

class PostSaveClickListener implements View.OnClickListener {
	final NewPostActivity activity;

	PostSaveClickListener(NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		activity.hidePopup();
	}
}
