/*
 * Confirm button of the same dialog: checks the entered maximum price and starts the hosting
 * request.
 */
package com.jl.shop;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.api.ToastUtil;

class HostingSureListener implements View.OnClickListener {
	final TheOnlineAuctionPigeonsActivity activity;
	private final EditText edt;
	private final AlertDialog dialog;

	HostingSureListener(TheOnlineAuctionPigeonsActivity activity, EditText edt, AlertDialog dialog) {
		this.activity = activity;
		this.edt = edt;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String price = edt.getText().toString().trim();
		// A blank or whitespace-only entry shows a prompt and leaves the dialog open for another
		// try.
		if (price.equals("")) {
			ToastUtil.showToast(activity.getApplicationContext(), "请输入您所能接受的最高价格");
			return;
		}
		// Stored on the activity before the worker starts, so the value is in place when
		// hostingTask runs.
		activity.pendingPrice = price;
		dialog.dismiss();
		activity.showProgress();
		new Thread(activity.hostingTask).start();
	}
}
