/*
 * Runs on the main thread for feedback submission. What 0 hides progress and shows the server's
 * message. 1 asks for content, 2 opens the login screen, and 404 reports a network failure.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import app.data.CommonUtils;

/**
 * 反馈提交结果：成功后关闭页面
 */
class FeedbackHandler extends Handler {

	final FeedBackActivity activity;

	FeedbackHandler(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), activity.submitResult.message);
			// Only code "0" closes the page. Any other code leaves the form open, so the user can
			// edit and send again.
			if ("0".equals(activity.submitResult.code)) {
				activity.finish();
			}
			break;
		case 1:
			ToastUtil.showToast(activity.getApplicationContext(), "请输入反馈内容");
			break;
		case 2:
			CommonUtils.openLogin(activity.getApplicationContext());
			break;
		case 404:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请检查重试!");
			break;
		}
	}
}
