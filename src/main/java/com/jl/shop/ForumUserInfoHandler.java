/*
 * Runs on the main thread for the member profile. Message 0 means the profile loaded and redraws
 * the view; any other code shows a network-error toast.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

@SuppressLint("HandlerLeak")
class ForumUserInfoHandler extends Handler {
	private final ForumUserInfoActivity activity;

	ForumUserInfoHandler(ForumUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.updateView();
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
		}
	}
}
