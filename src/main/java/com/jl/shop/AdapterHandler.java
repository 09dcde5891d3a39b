/*
 * Refreshes the photo adapter on the main thread when message 1 arrives; every message is then
 * passed on to the default Handler handling.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

class AdapterHandler extends Handler {
	final FabiaoActivity.PhotoAdapter adapter;

	AdapterHandler(FabiaoActivity.PhotoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			adapter.notifyDataSetChanged();
		}
		super.handleMessage(msg);
	}
}
