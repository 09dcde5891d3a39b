/*
 * Background check for a newer version.
 */
package com.jl.shop;

import com.jl.sh1.util.VersionChecker;

/**
 * 检查新版本，有新版本时下载
 */
class CheckUpdateThread extends Thread {
	final LoadingActivity activity;

	CheckUpdateThread(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// Any exception during the check ends the thread silently, and no dialog is shown.
			activity.versionInfo = new VersionChecker(activity).getLatestVersion();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The server's code must parse as an int. For example, 12 against an installed 11 offers
		// the download.
		if (activity.versionInfo != null
				&& Integer.parseInt(activity.versionInfo.getVersionCode()) > AppUtils.getVersionCode(activity)) {
			// The dialog is posted to downloadHandler so that it is shown on that handler's
			// thread.
			activity.downloadHandler.post(new Runnable() {
				public void run() {
					activity.showDownloadDialog(activity.versionInfo.getDownloadUrl());
				}
			});
		}
	}
}
