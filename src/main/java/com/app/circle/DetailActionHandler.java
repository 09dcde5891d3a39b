/*
 * Main-thread receiver for detail-screen actions. Message 4 shares the news, message 404 hides the
 * progress view and shows a network-error toast, and every other code is ignored.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

class DetailActionHandler extends Handler {
	final CircleDetailActivity detailActivity;

	DetailActionHandler(CircleDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 4:
			detailActivity.shareNews();
			break;
		case 404:
			detailActivity.hideProgress();
			ToastUtil.showToast(detailActivity.getApplicationContext(), "网络异常！");
			break;
		default:
			break;
		}
	}
}
