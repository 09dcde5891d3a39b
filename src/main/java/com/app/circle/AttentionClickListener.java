/*
 * Handles a tap on the follow control. A logged-out user is sent to the login screen; otherwise
 * AttentionRequestRunnable runs on a new thread with the handler that will receive its result.
 */
package com.app.circle;

import android.os.Handler;
import android.view.View;

import app.data.CommonUtils;

class AttentionClickListener implements View.OnClickListener {
	final CircleDetailActivity activity;
	private final Handler handler;

	AttentionClickListener(CircleDetailActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		if (!CommonUtils.isLoggedIn(activity))
			CommonUtils.openLogin(activity);
		else {
			new Thread(new AttentionRequestRunnable(this, handler)).start();
		}
	}
}
