/*
 * Reports the new-password result, reading resetResult as DialogConfirmListener stores it, and on
 * success closes the screens of the password-recovery flow.
 */
package com.jl.sh1.mine;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;
import com.jl.shop.ForgetPasswordActivity;

/**
 * 新密码提交结果：成功后关闭找回密码的各页面
 */
class ConsigneeFocusTask extends Handler {

	final PwdUpdataActivity activity;

	ConsigneeFocusTask(PwdUpdataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		if (msg.what == 0) {
			ToastUtil.showToast(activity.getApplicationContext(), activity.resetResult.message);
			// A code of "0" means success; the message is shown in every case.
			if (activity.resetResult.code.equals("0")) {
				// The static instance may already be null if that screen has gone.
				if (ForgetPasswordActivity.instance != null) {
					ForgetPasswordActivity.instance.finish();
				}
				activity.finish();
			}
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常，请检查重试!");
		}
	}
}
