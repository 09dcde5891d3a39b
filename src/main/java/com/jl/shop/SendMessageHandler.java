/*
 * Turns each step of sending a mail into a toast on the UI thread, and closes the screen when the
 * server accepts the mail.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/** 1, 2, 3: recipients, title or content left empty; 0: the server's answer (code "0" sent); 404: no answer. */
@SuppressLint("HandlerLeak")
class SendMessageHandler extends Handler {
	private final SendMessageActivity activity;

	SendMessageHandler(SendMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ToastUtil.showToast(activity.getApplicationContext(), "请输入收件人");
			break;
		case 2:
			ToastUtil.showToast(activity.getApplicationContext(), "请输入标题");
			break;
		case 3:
			ToastUtil.showToast(activity.getApplicationContext(), "请输入内容");
			break;
		// The validation codes 1 to 3 leave the progress dialog alone; only the server's answer
		// and the failure dismiss it.
		case 0:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), activity.sendResult.message);
			// The activity finishes only on code "0"; any other code shows the server's message
			// and leaves the screen open for another try.
			if (activity.sendResult.code.equals("0")) {
				activity.finish();
			}
			break;
		case 404:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
			break;
		}
	}
}
