package com.jl.shop;

import java.util.List;

import android.os.Message;

import app.api.ShopApi;
import model.ForumPost;
import prefs.EncryptedPreferences;

/** Loads one page of the topic's floors; the handler gets them under "what" state (0 first page, 1 next), or 404. */
class ForumPostLoadTask implements Runnable {
	private final ForumDetailActivity activity;
	private final int state;

	ForumPostLoadTask(ForumDetailActivity activity, int state) {
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void run() {
		List<ForumPost> posts = ShopApi.getForumPosts(activity.forumId, activity.page, activity.authorId,
				new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", ""));
		if (posts == null) {
			if (state == 1) {
				activity.page--;
			}
			activity.handler.sendEmptyMessage(404);
		} else {
			Message msg = activity.handler.obtainMessage(state, posts);
			activity.handler.sendMessage(msg);
		}
	}
}
