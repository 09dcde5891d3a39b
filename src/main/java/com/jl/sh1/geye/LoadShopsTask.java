package com.jl.sh1.geye;

import android.os.Message;

import app.data.RemoteApi;

/**
 * Loads the local shops the user added (flag 0 the first page, 1 the next page; type is the
 * cache mode) and hands them to the handler under flag.
 */
class LoadShopsTask implements Runnable {
	final LocalListActivity activity;
	private final int flag;
	private final int type;

	LoadShopsTask(LocalListActivity activity, int flag, int type) {
		this.activity = activity;
		this.flag = flag;
		this.type = type;
	}

	@Override
	public void run() {
		int page = flag == 0 ? 1 : activity.page + 1;
		Message msg = activity.handler.obtainMessage(flag);
		msg.obj = RemoteApi.getLocalShopList(type, activity.getApplicationContext(), page, 0, 0, "", "",
				activity.username);
		activity.handler.sendMessage(msg);
	}
}
