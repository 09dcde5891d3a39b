/*
 * Retries alias registration for the main screen: on code 6002 with a network available, it posts
 * message 1001 with the same alias to messageHandler after 1000 * 10 ms, ten seconds.
 */
package com.jl.shop;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import app.api.NetworkUtils;

class MainTagAliasCallback implements TagAliasCallback {
	
	final MainActivity activity;
	
	MainTagAliasCallback(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 6002:
			if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
				activity.messageHandler.sendMessageDelayed(activity.messageHandler.obtainMessage(1001, alias), 1000 * 10);
			}
			break;
		}
	}

}
