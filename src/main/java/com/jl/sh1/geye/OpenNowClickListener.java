package com.jl.sh1.geye;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** The notice's "open now": the shop opening application opens in place of this screen. */
class OpenNowClickListener implements View.OnClickListener {
	final Local_NewShopActivity activity;
	private final Dialog dialog;

	OpenNowClickListener(Local_NewShopActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity, GeyeOpeningActivity.class));
		activity.finish();
	}
}
