/*
 * Shows the feedback list FeedbackLoadTask posts: what 0 with a list in msg.obj, while anything
 * else counts as a network failure.
 */
package com.jl.sh1.mine;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import app.api.ToastUtil;
import model.Feedback;

/**
 * 公棚反馈列表的加载结果
 */
class FeedbackHandler extends Handler {

	final GPFeedBackActivity activity;

	FeedbackHandler(GPFeedBackActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// Each load replaces the whole list rather than appending.
			activity.feedbackList.clear();
			activity.feedbackList.addAll((List<Feedback>) msg.obj);
			activity.adapter.notifyDataSetChanged();
			activity.listView.finishLoad(1000, -1, 1000);
		} else {
			// Both branches end the list's loading state.
			activity.listView.finishLoad(1000, 0, 0);
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请检查重试!");
		}
	}
}
