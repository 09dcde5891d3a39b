/*
 * Reports the outcome of a guestbook submission on the main thread after hiding the progress
 * dialog. 404 means no answer came back, result code 0 means success and closes the screen, and
 * any other code shows the server's message.
 */
package com.jl.sh1.zhanting;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class LeaveMessageHandler extends Handler {
	final LeaveMessageActivity activity;

	LeaveMessageHandler(LeaveMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		if (msg.what == 404) {
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
		} else if (activity.submitResult.getCode() == 0) {
			ToastUtil.showToast(activity.getApplicationContext(), "留言成功！");
			// 留言列表在结果码 100 时重新载入
			activity.setResult(100);
			activity.finish();
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), activity.submitResult.getMessage());
		}
	}
}
