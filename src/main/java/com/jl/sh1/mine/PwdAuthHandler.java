/*
 * Reads the results that the worker tasks left in the activity. What 0 follows a code check and 1
 * follows a resend. What 101 asks for a code. What 404 means a request got no reply.
 */
package com.jl.sh1.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * 手机验证结果：通过后设置新密码
 */
class PwdAuthHandler extends Handler {

	final PwdAuthActivity activity;

	PwdAuthHandler(PwdAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.dismissProgress();
			// A code of "0" means the check passed, so usid goes on to PwdUpdataActivity and this
			// page is finished.
			if (activity.checkResult.code.equals("0")) {
				activity.startActivity(new Intent(activity, PwdUpdataActivity.class).putExtra("usid", activity.usid));
				activity.finish();
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), activity.checkResult.message);
			}
			break;
		case 1:// 重新发送验证码
			if (activity.sendResult.code.equals("0")) {
				// The countdown starts only when the send succeeded; on failure the server message
				// is shown instead.
				activity.countDownTimer.start();
				ToastUtil.showToast(activity.getApplicationContext(), "验证码已发送，请注意查收");
			} else {
				ToastUtil.showToast(activity.getApplicationContext(), activity.sendResult.message);
			}
			break;
		case 101:
			ToastUtil.showToast(activity.getApplicationContext(), "请输入验证码");
			break;
		case 404:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请检查重试!");
			break;
		}
	}
}
