/*
 * Loads the forum boards through ShopApi.getBoards into activity.forumCategories and signals the
 * handler. Message 0 fills the board spinner, and message 404 reports a network failure.
 */
package com.jl.shop;

import app.api.ShopApi;

class PostBoardLoadRunnable implements Runnable {
	final NewPostActivity activity;
	PostBoardLoadRunnable(NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public void run() {
		activity.forumCategories = ShopApi.getBoards();
		if (activity.forumCategories != null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
