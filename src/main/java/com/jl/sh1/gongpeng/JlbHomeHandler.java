/*
 * Applies JlbHomeActivity's worker results on the main thread. Code 0 fills the header from info,
 * 1 toasts the follow reply from result and 404 toasts a network error. Every message first hides
 * the loading layout.
 */
package com.jl.sh1.gongpeng;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class JlbHomeHandler extends Handler {
	final JlbHomeActivity activity;

	JlbHomeHandler(JlbHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			// Skipped when info is null or the activity is finishing.
			if (activity.info != null&&!activity.isFinishing())
				activity.fillData();
			break;
		case 1:
			// Code "0" means success; otherwise the server's message is shown, which relies on
			// result being set before the message was posted.
			if (activity.result.code.equals("0"))
				ToastUtil.showToast(activity.getApplicationContext(),
						"关注成功，可在我的—平台关注中查看！");
			else
				ToastUtil.showToast(activity.getApplicationContext(),
						activity.result.message);
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
			break;
		}
	}

}
