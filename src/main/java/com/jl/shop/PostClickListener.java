/*
 * Click listener that closes NewPostActivity's image popup through hidePopup and changes nothing
 * else.
 */
package com.jl.shop;

import android.view.View;

class PostClickListener implements View.OnClickListener {
	final NewPostActivity activity;

	PostClickListener(NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public void onClick(View v) {
		activity.hidePopup();
	}
}
