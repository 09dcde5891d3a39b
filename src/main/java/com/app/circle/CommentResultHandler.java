package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/** 1 the follow answer: its message shows, and on code 0 the follow button goes. */
class CommentResultHandler extends Handler {
	final VideoOpenActivity2 activity;

	CommentResultHandler(VideoOpenActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		ToastUtil.showToast(activity.getApplicationContext(), activity.apiResult.getMessage());
		if (activity.apiResult.getCode() == 0) {
			activity.attendText.setVisibility(View.GONE);
		}
	}
}
