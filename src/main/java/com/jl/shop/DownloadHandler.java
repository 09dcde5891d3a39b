package com.jl.shop;

import android.os.Handler;
import android.os.Message;

/**
 * 更新下载进度框
 */
class DownloadHandler extends Handler {
	static final int MAX = 1;
	static final int PROGRESS = 2;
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
		}
	}
}
