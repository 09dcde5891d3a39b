/*
 * Starts the APK download from the latest version's URL when a newer version exists and external
 * storage is mounted. If storage is not mounted it shows a short toast instead, and with no newer
 * version it does nothing.
 */
package com.jl.shop;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

class DownloadClickListener implements View.OnClickListener {
	final VersionActivity activity;

	DownloadClickListener(VersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasNewVersion()) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				activity.downloadApk(activity.latestVersion.getDownloadUrl());
			} else {
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
