/*
 * Runs JPush registration on the handler's thread: message 1001 sets the alias taken from msg.obj,
 * and 1002 sets the tag set from msg.obj. Each call passes null for the other part and reports to
 * the activity's matching callback.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class LoginPushHandler extends Handler {
	
	final LoginActivity activity;
	
	LoginPushHandler(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Messages with any other what value are ignored after the base handler runs.
		switch (msg.what) {
		case 1001:
			JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, null, activity.aliasCallback);
			break;
		case 1002:
			JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, (Set<String>) msg.obj, activity.tagsCallback);
			break;
		}
	}

}
