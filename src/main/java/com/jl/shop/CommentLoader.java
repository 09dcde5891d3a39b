/*
 * Worker that loads one page of comments.
 */
package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;

/** Loads a page of the article's comments: mode 0 replaces the list (0), others append (1); 404. */
class CommentLoader implements Runnable {
	final DetailActivity activity;
	private final int mode;

	CommentLoader(DetailActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		// activity.page is read here, so the caller has to set it before starting the task.
		activity.pageInfo = ShopApi.getComments(activity.link, activity.categoryId, activity.page);
		if (activity.pageInfo == null) {
			activity.handler.sendEmptyMessage(404);
			return;
		}
		// The comment list is the message object. For example, mode 0 sends code 0 and mode 2
		// sends code 1.
		Message msg = activity.handler.obtainMessage(mode == 0 ? 0 : 1, activity.pageInfo.comments);
		activity.handler.sendMessage(msg);
	}
}
