/*
 * Retries tag registration: when the result code is 6002 and a network is available, it sends the
 * same tag set back to the push handler as message 1002 after 60,000 ms.
 */
package com.jl.shop;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import app.api.NetworkUtils;

class LoginTagCallback implements TagAliasCallback {
	
	final LoginActivity activity;
	
	LoginTagCallback(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 6002:
			if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
				activity.jpushHandler.sendMessageDelayed(activity.jpushHandler.obtainMessage(1002, tags), 1000 * 60);
			}
			break;
		}

	}
}
