package com.jl.sh1.mine;

import app.data.RemoteApi;
import model.Article;

/**
 * 读取一页文章：mode 为读取方式（1 从网络），append 为 1 时接在列表后面，为 0 时替换列表
 */
class ArticleLoadTask implements Runnable {

	final MyArticleActivity activity;
	private final int mode;
	private final int append;

	ArticleLoadTask(MyArticleActivity activity, int mode, int append) {
		this.activity = activity;
		this.mode = mode;
		this.append = append;
	}

	@Override
	public void run() {
		// 鸽舍文章 come from their own site, which getArticleList picks by "gs".
		String from = activity.source == 2 ? "gs" : String.valueOf(activity.source);
		Article result = RemoteApi.getArticleList(activity.getApplicationContext(), activity.username, activity.page, from, mode);
		activity.loadHandler.obtainMessage(append, result).sendToTarget();
	}
}
