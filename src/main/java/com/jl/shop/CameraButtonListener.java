/*
 * Popup button that starts the activity's photo capture and then closes the popup.
 */
package com.jl.shop;

import android.view.View;

class CameraButtonListener implements View.OnClickListener {
	final FabiaoActivity activity;

	CameraButtonListener(FabiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
		activity.dismissPopup();
	}
}
