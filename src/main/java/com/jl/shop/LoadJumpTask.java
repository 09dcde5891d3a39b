/*
 * Posted to the handler of LoadingTwoActivity as its countdown; LoadImageClickListener removes it
 * when the advert is tapped.
 */
package com.jl.shop;

import app.data.CommonUtils;

/**
 * 广告页计时结束：进入首页
 */
class LoadJumpTask implements Runnable {
	final LoadingTwoActivity activity;

	LoadJumpTask(LoadingTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Skipped if the screen is already closing, so the main screen is not opened after the
		// user has left.
		if (!activity.isFinishing()) {
			CommonUtils.openMain(activity.getApplicationContext());
			activity.finish();
		}
	}
}
