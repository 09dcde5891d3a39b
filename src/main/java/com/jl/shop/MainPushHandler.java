/*
 * On message 1001 it sets the push alias from msg.obj with no tags and reports to the activity's
 * tagAliasCallback; other messages reach only the base Handler.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

class MainPushHandler extends Handler {
	
	final MainActivity activity;
	
	MainPushHandler(MainActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1001:
			JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, null, activity.tagAliasCallback);
			break;
		}
	}

}
