/*
 * Fetches the launch ad off the UI thread, then on the UI thread opens either the ad page or the
 * main screen.
 */
package com.jl.shop;

import android.content.Intent;

import app.data.CommonUtils;
import app.data.RemoteApi;

/**
 * 单号模式：取启动广告，有广告图就显示广告页，否则进入首页
 */
class SingleNumberTask implements Runnable {
	final LoadingActivity activity;

	SingleNumberTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.configInfo = RemoteApi.getAdImage();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.configInfo != null && activity.configInfo.imageUrl.length() > 0) {
					Intent intent = new Intent(activity, LoadingTwoActivity.class);
					intent.putExtra("image_url", activity.configInfo.imageUrl);
					intent.putExtra("web_url", activity.configInfo.webUrl);
					activity.startActivity(intent);
				} else {
					CommonUtils.openMain(activity.getApplicationContext());
				}
				// The loading screen finishes in both branches, so pressing back does not return
				// to it.
				activity.finish();
			}
		});
	}
}
