/*
 * The popup's cancel button. It closes the popup the same way a background tap does.
 */
package com.jl.shop;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
	final FabiaoActivity activity;

	PopupCancelListener(FabiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopup();
	}
}
