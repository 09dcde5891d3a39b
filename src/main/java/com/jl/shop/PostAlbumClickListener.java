/*
 * Opens AlbumActivity with the slide transition, then closes the image popup and saves the current
 * post draft.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;

class PostAlbumClickListener implements View.OnClickListener {
	final NewPostActivity activity;

	PostAlbumClickListener(NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AlbumActivity.class);
		activity.startActivity(intent);
		// overridePendingTransition applies to the activity start just made, so it has to follow
		// startActivity.
		activity.overridePendingTransition(
				R.anim.activity_translate_in, R.anim.activity_translate_out);
		activity.hidePopup();
		activity.saveDraft();
	}
}
