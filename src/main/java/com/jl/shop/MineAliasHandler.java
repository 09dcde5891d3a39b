/*
 * Runs JPush alias and tag updates for MineActivity on the handler's thread. Message 1001 sets the
 * alias from msg.obj with no tags and reports to loginAliasCallback. Message 1002 sets the tag set
 * from msg.obj with no alias and reports to logoutAliasCallback; the retry callbacks post these
 * same codes.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class MineAliasHandler extends Handler {
	final MineActivity activity;

	MineAliasHandler(MineActivity mineActivity) {
		activity = mineActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			JPushInterface.setAliasAndTags(activity.getApplicationContext(),
					(String) msg.obj, null, activity.loginAliasCallback);
			break;
		case 1002:
			JPushInterface.setAliasAndTags(activity.getApplicationContext(),
					null, (Set<String>) msg.obj, activity.logoutAliasCallback);
			break;
		default:
			break;
		}
	}
}
