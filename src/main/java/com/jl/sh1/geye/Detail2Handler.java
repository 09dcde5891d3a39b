/*
 * Hides the progress for every message, then shows the detail on 0. Any other code shows the
 * network toast.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/** 0: the refund agreement shows; 404: it could not be loaded. */
class Detail2Handler extends Handler {
	final RefundDetail2Activity activity;

	Detail2Handler(RefundDetail2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		if (msg.what == 0) {
			activity.showDetail();
		} else {
			ToastUtil.showToast(activity, "网络异常！");
		}
	}
}
