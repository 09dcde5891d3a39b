/*
 * Logs in with the activity's account and password on a worker thread, reaching the activity
 * through the result handler. It stores loginInfo and then sends 9 to route on the server code, or
 * 4 when the result is null.
 */
package com.jl.shop;

import app.api.ShopApi;

class PasswordLoginTask implements Runnable {
	
	final LoginResultHandler handler;
	
	PasswordLoginTask(LoginResultHandler handler) {
        this.handler = handler;
    }

	@Override
	public void run() {
		handler.activity.loginInfo = ShopApi.login(handler.activity.account, handler.activity.password, handler.activity);
		if (handler.activity.loginInfo != null) {
			handler.activity.messageHandler.sendEmptyMessage(9);
		} else {
			handler.activity.messageHandler.sendEmptyMessage(4);
		}
	}

}
