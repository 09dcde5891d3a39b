/*
 * Refreshes the version screen when VersionLoaderThread posts, without reading the message. If
 * hasNewVersion holds, it shows the update button and the new version name. Otherwise it hides the
 * button and shows the installed app's version name from ToastUtil.getVersionName.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.api.ToastUtil;

class VersionHandler extends Handler {
	final VersionActivity activity;

	VersionHandler(VersionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		if (activity.hasNewVersion()) {
			activity.updateButton.setVisibility(View.VISIBLE);
			activity.updateButton.setText("");
			activity.newVersionView.setText(activity.latestVersion
					.getNewVersionName());
		} else {
			activity.updateButton.setVisibility(View.GONE);
			activity.newVersionView.setText(ToastUtil
					.getVersionName(activity.getApplicationContext()));
		}
	}
}
