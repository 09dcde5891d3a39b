/*
 * Lets the user skip the ad's countdown by running the pending jump task at once.
 */
package com.jl.shop;

import android.view.View;

/**
 * 广告页“跳过”：立即进入首页
 */
class LoadSkipClickListener implements View.OnClickListener {
	final LoadingTwoActivity activity;

	LoadSkipClickListener(LoadingTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Cancelling the queued jump first keeps it from firing a second time after the manual
		// run.
		activity.handler.removeCallbacks(activity.jumpTask);
		activity.jumpTask.run();
	}
}
