/*
 * Reacts on the main thread to the refund screen's background work: 0 means the agreement loaded
 * and fillData runs, 1 means SubmitRefundTask finished, and anything else is a failed load.
 */
package com.jl.sh1.geye;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

/** 0: the loaded agreement fills the form; 1: the server's answer to a submit; 404: load failed. */
class RefundHandler extends Handler {
	final RefundDetailActivity activity;

	RefundHandler(RefundDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressLayout.setVisibility(View.GONE);
			activity.fillData();
			break;
		case 1:
			activity.dismissProgress();
			// A null result means no answer came. Otherwise the server's message is shown either
			// way, and only status 0 closes the screen.
			if (activity.submitResult == null) {
				ToastUtil.showToast(activity, "网络异常！");
			} else {
				ToastUtil.showToast(activity, activity.submitResult.getMessage());
				if (activity.submitResult.getStatus() == 0) {
					activity.finish();
				}
			}
			break;
		default:
			activity.progressLayout.setVisibility(View.GONE);
			ToastUtil.showToast(activity, "网络异常！");
			break;
		}
	}
}
