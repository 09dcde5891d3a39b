/*
 * Asks VersionChecker for the latest version on a background thread and stores it in
 * latestVersion.
 */
package com.jl.shop;

import com.jl.sh1.util.VersionChecker;

class VersionLoaderThread extends Thread {
	final VersionActivity activity;

	VersionLoaderThread(VersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			VersionChecker versionChecker = new VersionChecker(activity);
			activity.latestVersion = versionChecker.getLatestVersion();
			activity.handler
					.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
			// Message 0 is posted on failure too, so the handler still hides progress and decides
			// from whatever latestVersion holds.
			activity.handler.sendEmptyMessage(0);
		}
	}
}
