/*
 * Tag counterpart of MineAliasCallback for MineActivity. On JPush result code 6002, and only while
 * the network is available, it posts the tag set again as message 1002 to userHandler after one
 * minute. MineAliasHandler turns that message into a new tag call, and other codes are ignored.
 */
package com.jl.shop;

import android.os.Message;

import app.api.NetworkUtils;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class MineTagCallback implements TagAliasCallback {
	final MineActivity activity;

	MineTagCallback(MineActivity mineActivity) {
		activity = mineActivity;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 6002: // 尝试延迟重试
			if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
				Message message = activity.userHandler.obtainMessage(1002,
						tags);
				activity.userHandler.sendMessageDelayed(message, 1000 * 60);
			}
			break;

		default:
			break;
		}
	}
}
