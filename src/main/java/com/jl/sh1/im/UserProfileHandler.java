/*
 * Receives the location text that UserSearchTask builds and sends as message 0, and shows it in
 * UserProfileActivity's location view.
 */
package com.jl.sh1.im;

import android.os.Handler;
import android.os.Message;

class UserProfileHandler extends Handler {

	final UserProfileActivity activity;

	UserProfileHandler(UserProfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String location = (String) msg.obj;
			activity.locationView.setText(location);
			break;
		default:
			break;
		}
	}
}
