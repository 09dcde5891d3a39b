/*
 * Collects the product ids of the selected cart rows and, if there are any, asks for confirmation
 * in a non-cancelable dialog whose negative button hands the ids to ConfirmDeleteListener2 and
 * whose positive button only dismisses.
 */
package com.jl.shop;

import android.app.AlertDialog;
import android.view.View;

import prefs.EncryptedPreferences;

/** A click listener triggered by the shopping cart delete button. */
class DeleteClickListener implements View.OnClickListener {
 
final ZtShoppingCartActivity activity;

DeleteClickListener(ZtShoppingCartActivity activity) {
	this.activity = activity;
}

public void onClick(View v) {
	EncryptedPreferences preferences = new EncryptedPreferences(activity.getApplicationContext());
	String mid = preferences.getString("USERID", "");
	// Ids are comma-joined in list order, so selected rows 12 and 20 with 15 unselected give
	// "12,20".
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < activity.cartItems.size(); i++) {
		if (activity.cartItems.get(i).itemSelected) {
			String pid = activity.cartItems.get(i).productId;
			if (sb.length() > 0) {
				sb.append("," + pid);
			} else {
				sb.append(pid);
			}
		}
	}
	// No selection sends 403, which ShoppingCartHandler answers by showing the empty layout.
	if (sb.length() == 0) {
		activity.handler
				.sendEmptyMessage(403);
	} else {
		final String pids = sb.toString();
		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);
		builder.setMessage("");
		builder.setCancelable(false);
		builder.setPositiveButton(
				"",
				new CancelDialogListener(this));
		builder.setNegativeButton("",
				new ConfirmDeleteListener2(this, pids, mid));
		builder.create();
		builder.show();
	}
}
}
