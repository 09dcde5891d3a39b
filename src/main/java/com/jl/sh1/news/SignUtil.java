/*
 * Runs on the main thread for what 1 or 404 after a submit: it hides the progress dialog, then
 * shows a toast and may close the page.
 */
package com.jl.sh1.news;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * 赞赏提交结果：1 显示服务器的提示，成功（code 为 "0"）后关闭页面；404 网络异常
 */
class SignUtil extends Handler {
	final GiveActivity activity;

	SignUtil(GiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This runs before the switch, so any message, even an unknown code, ends the wait.
		activity.dismissProgress();
		switch (msg.what) {
		case 1:
			ToastUtil.showToast(activity.getApplicationContext(), activity.payResult.message);
			// SubmitTask sets payResult before it sends 1, so payResult is non-null here.
			if ("0".equals(activity.payResult.code)) {
				activity.finish();
			}
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
			break;
		default:
			break;
		}
	}
}
