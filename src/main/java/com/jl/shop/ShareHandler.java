/*
 * Opens sharing on the UI thread when the menu listener posts 3; every other code is ignored.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

/** 3: the share popup opens with shareInfo. */
class ShareHandler extends Handler {
	final DetailActivity2 activity;

	ShareHandler(DetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			activity.share();
		}
	}
}
