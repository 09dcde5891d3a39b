package com.app.circle;

import android.os.Message;

import app.api.ShopApi;
import model.CircleUser;
import prefs.EncryptedPreferences;

class UserInfoLoadTask implements Runnable {
	private final int mode;
	final CircleUpdataActivity activity;

	UserInfoLoadTask(CircleUpdataActivity paramCircleUpdataActivity,
			int paramInt) {
		this.activity = paramCircleUpdataActivity;
		this.mode = paramInt;
	}

	public void run() {
		String str1 = new EncryptedPreferences(
				this.activity.getApplicationContext()).getString("USERID", "");
		CircleUser localCircleUser = ShopApi.getUserInfo(
				this.activity.userId, str1,
				this.activity.getApplicationContext(), this.mode);
		if (localCircleUser != null) {
			Message localMessage = new Message();
			localMessage.obj = localCircleUser;
			localMessage.what = 0;
			this.activity.uiHandler.sendMessage(localMessage);
		} else {
			this.activity.uiHandler.sendEmptyMessage(403);
		}
	}
}
