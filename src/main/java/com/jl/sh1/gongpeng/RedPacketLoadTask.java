/*
 * Sends activity.params to the red-packet endpoint on a worker thread and stores the reply in
 * redPacketResult before messaging the handler.
 */
package com.jl.sh1.gongpeng;

import app.data.RemoteApi;

class RedPacketLoadTask implements Runnable {
	final GpHomeActivity activity;
	/**
	 * The caller picks the success code; GpHomeHandler treats 2 as showing the button and 3 as the
	 * claimed dialog.
	 */
	private final int what;

	RedPacketLoadTask(GpHomeActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void run() {
		String url = "http://m.app-server.example/androidapk/admin/gongpeng/redpacket.asp?";
		activity.redPacketResult = RemoteApi
				.requestStatus(url, activity.params);
		// A null reply posts 403, which only dismisses the progress dialog.
		if (activity.redPacketResult != null)
			activity.handler.sendEmptyMessage(what);
		else
			activity.handler.sendEmptyMessage(403);
	}
}
