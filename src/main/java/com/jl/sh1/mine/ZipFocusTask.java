/*
 * Handles PhoneOptionActivity's request results and hides the progress first in every case. What 1
 * follows a code send, 2 follows SubmitAuthRunnable's submit, and 404 means a request got no
 * reply.
 */
package com.jl.sh1.mine;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * 手机验证页：验证码发送与提交的结果
 */
class ZipFocusTask extends Handler {

	final PhoneOptionActivity activity;

	ZipFocusTask(PhoneOptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			if (activity.requestResult.getCode() == 0) {
				// On a successful send, the server message is kept in pendingText before
				// countDownTimer starts.
				activity.pendingText = activity.requestResult.getMessage();
				activity.countDownTimer.start();
				ToastUtil.showToast(activity.getApplicationContext(), "验证码已发送，请注意查收");
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), activity.requestResult.getMessage());
			}
			break;
		case 2:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), activity.requestResult.getMessage());
			// The page closes only on code 0; otherwise it stays open with the server message
			// shown.
			if (activity.requestResult.getCode() == 0) {
				activity.finish();
			}
			break;
		case 404:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请检查重试!");
			break;
		}
	}
}
