/*
 * Retries setting the push alias: when the result code is 6002 and a network is available, it
 * queues message 1001 with the same alias after a delay; other codes are ignored.
 */
package com.jl.shop;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import app.api.NetworkUtils;

class LoginAliasCallback implements TagAliasCallback {
	
	final LoginActivity activity;
	
	LoginAliasCallback(LoginActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 6002:
			if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
				// The delay is 1000 * 60 = 60,000 ms, one minute, before the push handler's case
				// 1001 sets the alias again.
				activity.jpushHandler.sendMessageDelayed(activity.jpushHandler.obtainMessage(1001, alias), 1000 * 60);
			}
			break;
		}

	}
}
