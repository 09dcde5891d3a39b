/*
 * Fetches one page of drafts on a background thread, using the article list call with "draft" as
 * its source.
 */
package com.jl.sh1.mine;

import app.data.RemoteApi;
import model.Article;

/**
 * 读取一页草稿：mode 为读取方式（1 从网络），todo 为 1 时接在列表后面，为 0 时替换列表
 */
class LoadDraftsTask implements Runnable {

	final DraftActivity activity;
	private final int mode;
	private final int todo;

	LoadDraftsTask(DraftActivity activity, int mode, int todo) {
		this.activity = activity;
		this.mode = mode;
		this.todo = todo;
	}

	@Override
	public void run() {
		Article result = RemoteApi.getArticleList(activity.getApplicationContext(), activity.username, activity.page, "draft", mode);
		activity.loadHandler.obtainMessage(todo, result).sendToTarget();
	}
}
