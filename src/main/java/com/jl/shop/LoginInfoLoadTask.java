/*
 * Sends the same verification-code request as the check task but leaves status handling to the
 * handler: any non-null result sends message 10, whatever its status, and a null result sends 4.
 */
package com.jl.shop;

import app.api.ShopApi;
import com.jl.sh1.util.ChannelUtils;

class LoginInfoLoadTask implements Runnable {
	
	final LoginActivity activity;
	
	LoginInfoLoadTask(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		// The second argument is the full device id and the third its characters 4 to 8, so the id
		// needs nine or more characters.
		activity.verifyCodeResult = ShopApi.sendVerificationCode(activity.account, ChannelUtils.getDeviceId(activity.getApplicationContext()), 
				ChannelUtils.getDeviceId(activity.getApplicationContext()).substring(4, 9));
		if (activity.verifyCodeResult != null) {
			activity.messageHandler.sendEmptyMessage(10);
		} else {
			activity.messageHandler.sendEmptyMessage(4);
		}
	}

}
