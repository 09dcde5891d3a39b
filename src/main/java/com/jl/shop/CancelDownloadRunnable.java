/*
 * Closes the activity's download dialog first and then starts installation through installApk.
 */
package com.jl.shop;

class CancelDownloadRunnable implements Runnable {
	final VersionActivity activity;

	CancelDownloadRunnable(VersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.downloadDialog.cancel();
		activity.installApk();
	}
}
