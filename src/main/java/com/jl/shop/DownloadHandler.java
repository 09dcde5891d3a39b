/*
 * Runs on the main thread and drives the download progress dialog. MAX sets the dialog's maximum
 * from arg1 and PROGRESS sets the bytes done from arg1. FAILED dismisses the dialog and shows a
 * network-error toast; any other code is ignored.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import app.api.ToastUtil;

/**
 * 更新下载进度框，下载出错时关掉它并提示
 */
class DownloadHandler extends Handler {
	static final int MAX = 1;
	static final int PROGRESS = 2;
	static final int FAILED = 3;
	final LoadingActivity activity;

	DownloadHandler(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MAX) {
			activity.downloadDialog.setMax(msg.arg1);
		} else if (msg.what == PROGRESS) {
			activity.downloadDialog.setProgress(msg.arg1);
		} else if (msg.what == FAILED) {
			activity.downloadDialog.dismiss();
			ToastUtil.showToast(activity.getApplicationContext(), "网络异常！");
		}
	}
}
