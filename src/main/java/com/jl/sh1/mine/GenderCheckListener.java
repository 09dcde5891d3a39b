/*
 * Handles both password-edit messages: 0 after the old-password check, 1 after the change is
 * submitted, and 404 when either got no reply.
 */
package com.jl.sh1.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/**
 * 修改密码：原密码状态与提交结果
 */
class GenderCheckListener extends Handler {

	final PwdEditActivity activity;

	GenderCheckListener(PwdEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Hidden for every message, since each one ends a request.
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			// 没有原密码（第三方帐号）时不用填写
			if (activity.pwdState.getCode().equals("1")) {
				activity.oldPwdInput.setVisibility(View.GONE);
			}
			break;
		case 1:
			activity.dismissProgress();
			ToastUtil.showToast(activity.getApplicationContext(), activity.editResult.message);
			// "0" means the change succeeded and the screen closes; the message shows either way.
			if (activity.editResult.getCode().equals("0")) {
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
