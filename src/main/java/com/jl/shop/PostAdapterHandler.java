/*
 * Refreshes NewPostActivity's image adapter on the handler's thread whenever message 1 arrives, as
 * PostUpdateRunnable sends while counting images. Other codes only reach the base handler.
 */
package com.jl.shop;

import android.os.Handler;
import android.os.Message;

class PostAdapterHandler extends Handler {
	final NewPostActivity.ImageAdapter holder;
	
	PostAdapterHandler(NewPostActivity.ImageAdapter adapter) {
		holder = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            holder.notifyDataSetChanged();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }

}
