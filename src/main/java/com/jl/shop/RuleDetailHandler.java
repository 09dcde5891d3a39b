/*
 * Applies LoadRuleDetailTask's result on the main thread after hiding the progress view. Message 0
 * binds the detail when its code is 0 and otherwise toasts the server's msg; message 404 shows a
 * toast.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

@SuppressLint("HandlerLeak")
class RuleDetailHandler extends Handler {

	private final MatchRulesDeatailActivity activity;
	RuleDetailHandler(MatchRulesDeatailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progress.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			if (activity.detail.code == 0) {
				activity.bindData();
			} else {
				ToastUtil.showToast(activity.getApplicationContext(),
						activity.detail.msg);
			}
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(),
					"");
			break;
		default:
			break;
		}
	}
}
