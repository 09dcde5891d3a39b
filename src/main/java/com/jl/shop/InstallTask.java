/*
 * Runs once the download has finished; the dialog is cancelled first, so it is gone before
 * installation starts.
 */
package com.jl.shop;

/**
 * 下载完成：关闭进度框并安装
 */
class InstallTask implements Runnable {
	final LoadingActivity activity;

	InstallTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.downloadDialog.cancel();
		activity.installApk();
	}
}
