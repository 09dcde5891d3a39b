/*
 * Requests a verification code on a worker thread and reports to the activity's message handler: 4
 * when the call returns null, otherwise 11, which checks the entered password against
 * pendingToken.
 */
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
		// The device id is sent whole and as its characters 4 to 8 (substring(4, 9)), so it must
		// be at least nine characters long.
		activity.verifyCodeResult = ShopApi.sendVerificationCode(activity.account, ChannelUtils.getDeviceId(activity.getApplicationContext()), 
				ChannelUtils.getDeviceId(activity.getApplicationContext()).substring(4, 9));
		if (activity.verifyCodeResult == null) {
			activity.messageHandler.sendEmptyMessage(4);
		} else {
			// Only status "2" stores the returned value as pendingToken before message 11; any
			// other status sends 11 with pendingToken unchanged.
			if (activity.verifyCodeResult.status.equals("2")) {
				activity.pendingToken = activity.verifyCodeResult.value;
				activity.messageHandler.sendEmptyMessage(11);
			} else {
				activity.messageHandler.sendEmptyMessage(11);
			}
		}
	}

}
