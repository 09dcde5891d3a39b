/*
 * Only posts message 7 to the login activity's handler; the work for 7 happens there.
 */
package com.jl.shop;

/**
 * 登录成功后登录聊天服务器
 */
class TokenRunnable implements Runnable {
	
	final LoginActivity activity;
	
	TokenRunnable(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.messageHandler.sendEmptyMessage(7);
	}

}
