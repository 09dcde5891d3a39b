/*
 * Used when the user is already a forum member. It reads the saved forum id into the activity,
 * then runs userTask on this same thread to load the profile.
 */
package com.jl.shop;

import prefs.EncryptedPreferences;

/** 已是论坛会员：取保存的论坛编号，再读会员资料 */
class ForumIdCheckTask implements Runnable {
	private final ForumActivity activity;

	ForumIdCheckTask(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.forumId = new EncryptedPreferences(activity.getApplicationContext()).getString("FORUMID", "");
		activity.userTask.run();
	}
}
