/*
 * Refreshes PublishActivity's image grid when a message with what == 1 arrives; other codes pass
 * only to the default Handler processing.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;

class PublishHandler extends Handler{
	final PublishActivity.ImageGridAdapter activity;
	PublishHandler(final PublishActivity.ImageGridAdapter act){
		activity=act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.publishActivity.imageAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
	
}
