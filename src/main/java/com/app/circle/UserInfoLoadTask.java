/*
 * Loads a profile in the background for the activity's userId, passing the stored user id and the
 * caller's mode to ShopApi. It sends the resulting CircleUser to the UI handler with code 0, or
 * 403 when none came back.
 */
package com.app.circle;

import android.os.Message;

import app.api.ShopApi;
import model.CircleUser;
import prefs.EncryptedPreferences;

class UserInfoLoadTask implements Runnable {
	private final int mode;
	final CircleUpdataActivity activity;

	UserInfoLoadTask(CircleUpdataActivity activity,
			int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	public void run() {
		String myId = new EncryptedPreferences(
				this.activity.getApplicationContext()).getString("USERID", "");
		CircleUser user = ShopApi.getUserInfo(
				this.activity.userId, myId,
				this.activity.getApplicationContext(), this.mode);
		if (user != null) {
			Message msg = new Message();
			msg.obj = user;
			msg.what = 0;
			this.activity.uiHandler.sendMessage(msg);
		} else {
			this.activity.uiHandler.sendEmptyMessage(403);
		}
	}
}
