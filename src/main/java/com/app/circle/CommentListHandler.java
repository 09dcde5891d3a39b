package com.app.circle;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import app.api.ToastUtil;
import model.CircleComment;

/** 0 the post loaded, 1 the first page of comments, 2 a further page, 404 no answer. */
class CommentListHandler extends Handler {
	final VideoOpenActivity2 activity;

	CommentListHandler(VideoOpenActivity2 activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.bindDetail();
			break;
		case 1:
		case 2:
			List<CircleComment> page = (List<CircleComment>) msg.obj;
			if (msg.what == 1) {
				activity.comments.clear();
				activity.commentList.onRefreshComplete();
			} else {
				activity.commentList.onLoadComplete();
			}
			if (page != null) {
				activity.comments.addAll(page);
				activity.commentList.setResultSize(Integer.parseInt(page.get(0).pageSize), page.size(),
						Integer.parseInt(page.get(0).total));
			} else {
				activity.commentList.setResultSize(10, 0, activity.comments.size());
			}
			activity.hintText.setVisibility(activity.comments.isEmpty() ? android.view.View.VISIBLE
					: android.view.View.GONE);
			activity.commentAdapter.notifyDataSetChanged();
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		}
	}
}
