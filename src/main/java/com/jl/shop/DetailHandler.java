/*
 * Runs on the main thread and switches DetailActivity between the article web view and the comment
 * list. Comment pages arrive as what 0, which replaces the list, or what 1, which appends to it;
 * either way the list then replaces the web view. What 2 fills the picture strip from a URL list,
 * what 3 opens sharing, and every other code counts as a network failure.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;
import image.ImageLoader;
import model.Comment;

import java.util.List;

/**
 * 0: the first page of comments shows in place of the article; 1: a further page; 2: the entry's
 * pictures; 3: the share popup; 404: the comments could not be loaded.
 */
class DetailHandler extends Handler {
	final DetailActivity activity;

	DetailHandler(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		case 1:
			activity.dismissLoading();
			List<Comment> result = (List<Comment>) msg.obj;
			// A first page ends pull-to-refresh and clears the old comments, so reloading does not
			// duplicate them. A later page only ends the load-more spinner.
			if (msg.what == 0) {
				activity.listView.onRefreshComplete();
				activity.comments.clear();
			} else {
				activity.listView.onLoadComplete();
			}
			if (result != null) {
				activity.comments.addAll(result);
			}
			activity.adapter.notifyDataSetChanged();
			// The page size is 20, and pageInfo.total must be a numeric string or parseInt throws.
			activity.listView.setResultSize(20, activity.comments.size(), Integer.parseInt(activity.pageInfo.total));
			activity.webMode = false;
			activity.webView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.seeComments.setText("返回原文");
			if (activity.comments.isEmpty()) {
				ToastUtil.showToast(activity, "暂无评论！");
			}
			break;
		case 2:
			List<String> urls = (List<String>) msg.obj;
			// The first URL becomes the cover image and the count label shows how many there are.
			// A null or empty list hides the whole picture section.
			if (urls != null && !urls.isEmpty()) {
				activity.imageUrls = urls;
				activity.baikeCount.setText(String.valueOf(urls.size()));
				ImageLoader.with(activity).load(urls.get(0)).into(activity.baikeImage);
			} else {
				activity.baikeLayout.setVisibility(View.GONE);
			}
			break;
		case 3:
			activity.share();
			break;
		default:
			activity.dismissLoading();
			ToastUtil.showToast(activity, "网络异常！");
			break;
		}
	}
}
