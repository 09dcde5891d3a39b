package com.jl.shop;

import app.api.ShopApi;
import com.jl.sh1.util.ChannelUtils;

class LoginInfoCheckTask implements Runnable {
	
	final LoginActivity activity;
	
	LoginInfoCheckTask(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		activity.regConfig = ShopApi.sendVerificationCode(activity.account, ChannelUtils.getDeviceId(activity.getApplicationContext()), 
				ChannelUtils.getDeviceId(activity.getApplicationContext()).substring(4, 9));
		if (activity.regConfig == null) {
			activity.messageHandler.sendEmptyMessage(4);
		} else {
			if (activity.regConfig.status.equals("2")) {
				activity.pendingToken = activity.regConfig.value;
				activity.messageHandler.sendEmptyMessage(11);
			} else {
				activity.messageHandler.sendEmptyMessage(11);
			}
		}
	}

}
