package com.jl.sh1.geye;

import android.app.Dialog;
import android.view.View;

/** The notice's "later": the notice closes and so does the screen (the shop is sent). */
class LaterClickListener implements View.OnClickListener {
	final Local_NewShopActivity activity;
	private final Dialog dialog;

	LaterClickListener(Local_NewShopActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
