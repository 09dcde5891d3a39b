package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/** A signed-in user without a stored forum id: looks it up by user name, keeps it, and the handler opens the reply (2), or tells it is missing (3). */
class ForumRegisterTask implements Runnable {
	private final ForumDetailActivity activity;

	ForumRegisterTask(ForumDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		EncryptedPreferences prefs = new EncryptedPreferences(activity.getApplicationContext());
		String forumId = ShopApi.getUserField(prefs.getString("USERNAME", ""), 0);
		if (!forumId.equals("")) {
			prefs.newEditor().putString("FORUMID", forumId).commit();
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
