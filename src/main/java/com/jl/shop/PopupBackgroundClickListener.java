/*
 * Tapping the popup's background dismisses the popup through the activity's dismissPopup.
 */
package com.jl.shop;

import android.view.View;

class PopupBackgroundClickListener implements View.OnClickListener {
	final FabiaoActivity activity;

	PopupBackgroundClickListener(FabiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopup();
	}
}
