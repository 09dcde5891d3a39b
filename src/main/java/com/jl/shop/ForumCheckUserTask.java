/*
 * Looks up the forum id for the stored user name. A non-empty id is stored on the activity and
 * message 0 goes out. An empty id sends nothing, so the caller hears nothing back.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

/** 检测登录用户是否已是论坛会员：有论坛编号时 handler 得 0 */
class ForumCheckUserTask implements Runnable {
	private final ForumActivity activity;

	ForumCheckUserTask(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String forumId = ShopApi.getUserField(
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERNAME", ""), 0);
		if (!forumId.equals("")) {
			activity.forumId = forumId;
			activity.handler.sendEmptyMessage(0);
		}
	}
}
