/*
 * Fetches a login code string on a worker thread into expectedCaptcha and, unless it is empty,
 * sends message 14 so the handler loads it.
 */
package com.jl.shop;

import app.data.RemoteApi;

class AvatarLoadTask implements Runnable {
	
	final LoginActivity activity;
	
	AvatarLoadTask(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.expectedCaptcha = RemoteApi.getLoginCode();
		if (!activity.expectedCaptcha.equals("")) {
			activity.messageHandler.sendEmptyMessage(14);
		}
	}

}
