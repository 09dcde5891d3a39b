/*
 * Maps the address-privacy switch onto the activity's flag field. Only on the signed-in user's own
 * profile does it also show a progress dialog and start the background hide-address request.
 */
package com.app.circle;

import android.widget.CompoundButton;

import prefs.EncryptedPreferences;

class HideAddrCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CircleUpdataActivity activity;

	HideAddrCheckListener(CircleUpdataActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// A checked switch stores 0 and an unchecked one stores 1; this flag is what gets sent as
		// the hideaddr value.
		if (isChecked)
			this.activity.flag = 0;
		else {
			this.activity.flag = 1;
		}

		// Compared with the stored USERID (empty when absent), so on someone else's profile only
		// the local flag changes.
		if (this.activity.userId.equals(new EncryptedPreferences(
				this.activity.getApplicationContext()).getString("USERID", ""))) {
			this.activity.showProgressDialog();
			new Thread(this.activity.hideAddrRunnable).start();
		}
	}
}
