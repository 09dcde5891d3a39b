/*
 * Click handler for the advert image of LoadingTwoActivity.
 */
package com.jl.shop;

import android.view.View;

import app.data.CommonUtils;

/**
 * 点击广告图：进入首页并打开广告链接
 */
class LoadImageClickListener implements View.OnClickListener {
	final LoadingTwoActivity activity;

	LoadImageClickListener(LoadingTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String webUrl = activity.getIntent().getStringExtra("web_url");
		// With no link the tap is ignored and the countdown keeps running.
		if (webUrl == null || webUrl.length() == 0) {
			return;
		}
		// Cancels the pending timed jump, so the main screen is not opened a second time.
		activity.handler.removeCallbacks(activity.jumpTask);
		CommonUtils.openMain(activity.getApplicationContext());
		// Opened after the main screen, so the page sits above it.
		CommonUtils.openHelpWeb(activity.getApplicationContext(), webUrl, "");
		activity.finish();
	}
}
