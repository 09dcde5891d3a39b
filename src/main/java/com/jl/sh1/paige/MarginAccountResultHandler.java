/*
 * Handles the outcome of the margin request. It closes the progress indicator first, then toasts
 * the server message or a network error.
 */
package com.jl.sh1.paige;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class MarginAccountResultHandler extends Handler {
	final MarginAccountActivity activity;

	MarginAccountResultHandler(MarginAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case 0:
			// Status 0 finishes the screen, and the server message is still toasted through the
			// application context, which outlives the finished activity.
			if (activity.dataHolder.getStatus() == 0) {
				activity.finish();
			}
			ToastUtil.showToast(activity.getApplicationContext(),
					activity.dataHolder.getMessage());
			break;
		case 404:
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常");
			break;
		}

	}

}
