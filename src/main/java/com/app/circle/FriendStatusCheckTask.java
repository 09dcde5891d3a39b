/*
 * Fetches the viewed user's profile again from the network and posts it to the activity's
 * userHandler as message 0; if the fetch returns null, nothing is posted and the screen keeps what
 * it showed.
 */
package com.app.circle;

import app.api.ShopApi;
import model.CircleUser;
import prefs.EncryptedPreferences;

/** 发私信给还不是好友的用户后, 重新取他的资料(好友状态) */
class FriendStatusCheckTask implements Runnable {
	final CircleMineActivity activity;

	FriendStatusCheckTask(CircleMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String myId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		CircleUser user = ShopApi.getUserInfo(activity.userId, myId, activity.getApplicationContext(), ShopApi.MODE_NETWORK);
		if (user != null)
			activity.userHandler.sendMessage(activity.userHandler.obtainMessage(0, user));
	}
}
