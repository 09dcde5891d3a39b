package com.jl.shop;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import prefs.EncryptedPreferences;

/** 0: the user's forum id was found, kept as FORUMID, then the profile loads; 1: the profile came, its forum id is kept. */
@SuppressLint("HandlerLeak")
class ForumHandler extends Handler {
	private final ForumActivity activity;

	ForumHandler(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		EncryptedPreferences prefs = new EncryptedPreferences(activity.getApplicationContext());
		switch (msg.what) {
		case 0:
			prefs.newEditor().putString("FORUMID", activity.forumId).commit();
			new Thread(activity.userTask).start();
			break;
		case 1:
			if (activity.userInfo.forumId != null && !activity.userInfo.forumId.equals("")) {
				activity.forumId = activity.userInfo.forumId;
				prefs.newEditor().putString("FORUMID", activity.forumId).commit();
			}
			break;
		}
	}
}
