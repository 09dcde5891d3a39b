/*
 * Runs when the delete confirmation is accepted: it shows the delete progress, sets the activity's
 * pendingId, then starts the activity's deleter on a new thread.
 */
package com.jl.shop;

import android.content.DialogInterface;

import prefs.EncryptedPreferences;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

	private final MessageDetailActivity activity;
	ConfirmDeleteListener(MessageDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

		this.activity.showDeleteProgress();
		// With flag 2 the stored user id goes into the delete request; otherwise the pending id is
		// empty.
		if (this.activity.flag == 2) {
			activity.pendingId = new EncryptedPreferences(activity.getApplicationContext())
					.getString("USERID", "");
			new Thread(this.activity.deleter).start();
		} else {
			this.activity.pendingId = "";
			new Thread(this.activity.deleter).start();
		}
	}
}
