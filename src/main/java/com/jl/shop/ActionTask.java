/*
 * Posts activity.params to a remote status endpoint off the main thread and stores the answer in
 * extraInfo. It then sends the caller-chosen what on success, or 403 when the answer is null.
 */
package com.jl.shop;

import app.data.RemoteApi;

class ActionTask implements Runnable {
	final SosoHomeActivity activity;
	private final int what;

	ActionTask(SosoHomeActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void run() {
		activity.extraInfo = RemoteApi.requestStatus(
				"http://m.app-server.example/androidapk/admin/gongpeng/redpacket.asp?", activity.params);
		if (activity.extraInfo != null)
			activity.handler.sendEmptyMessage(what);
		else
			activity.handler.sendEmptyMessage(403);
	}
}
