/*
 * Runs on a worker thread started from LoginActivity.
 */
package com.jl.shop;

import app.api.ShopApi;
import com.jl.sh1.util.ChannelUtils;

/**
 * 手机验证码登录：号码可用时请求发送短信验证码
 */
class InitRunnable implements Runnable {
	
	final LoginActivity activity;
	
	InitRunnable(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		// The result is stored on the activity before the message goes out, so the handler finds
		// it when it gets 5; a null result sends 4. The second argument is sent as an empty
		// string.
		activity.smsCodeResult = ShopApi.sendSmsCode(activity.account, "", ChannelUtils.getDeviceId(activity.getApplicationContext()));
		if (activity.smsCodeResult != null) {
			activity.messageHandler.sendEmptyMessage(5);
		} else {
			activity.messageHandler.sendEmptyMessage(4);
		}
	}

}
