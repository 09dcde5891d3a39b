/*
 * Loads the forum user record for the stored USERNAME through ShopApi.getUserInfo. It copies
 * userId into activity.forumId, which the upload and submit requests use; a null result sends 404,
 * and success sends no message.
 */
package com.jl.shop;

import app.api.ShopApi;
import prefs.EncryptedPreferences;

class PostUserLoadRunnable implements Runnable {
	final NewPostActivity activity;

	PostUserLoadRunnable(NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public void run() {
		activity.forumData = ShopApi.getUserInfo(new EncryptedPreferences(
				activity.getApplicationContext()).getString("USERNAME",
				""));
		if (activity.forumData != null) {
			activity.forumId = activity.forumData.userId;
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
