/*
 * Fetches the login flags on a worker thread into loginConfig and sends 13 to apply them; a null
 * result sends nothing and leaves the views unchanged.
 */
package com.jl.shop;

import app.data.RemoteApi;

class UserInfoLoadTask implements Runnable {
	
	final LoginActivity activity;
	
	UserInfoLoadTask(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.loginConfig = RemoteApi.getLoginFlags();
		if (activity.loginConfig != null) {
			activity.messageHandler.sendEmptyMessage(13);
		}
	}

}
