/*
 * Click handler that opens the album screen with a slide animation, then closes the popup and
 * saves the draft.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;

class AlbumButtonListener implements View.OnClickListener {
	final FabiaoActivity activity;

	AlbumButtonListener(FabiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AlbumActivity.class));
		// This call only affects the transition just requested, so it has to follow startActivity.
		activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
		activity.dismissPopup();
		activity.saveDraft();
	}
}
