/*
 * Closes NewPostActivity's image popup on click by calling hidePopup, with no other state change.
 */
package com.jl.shop;

import android.view.View;

class PostCloseClickListener implements View.OnClickListener {
	final NewPostActivity activity;

	PostCloseClickListener(NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public void onClick(View v) {
		activity.hidePopup();
	}
}
