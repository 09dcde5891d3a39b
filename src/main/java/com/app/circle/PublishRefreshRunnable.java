/*
 * Advances SelectedImages.count up to the number of selected images, posting one refresh message
 * per step. It then posts a final one, so the grid refreshes even when count already matched.
 */
package com.app.circle;

import android.os.Message;

import com.jl.sh1.util.SelectedImages;

class PublishRefreshRunnable implements Runnable{
	final PublishActivity.ImageGridAdapter activity;
	
	PublishRefreshRunnable (final PublishActivity.ImageGridAdapter act){
		activity=act;
	}
	
	@Override
	public void run() {
		// 通知handler刷新图片
		while (SelectedImages.count < SelectedImages.images.size()) {
			SelectedImages.count++;
			Message message = new Message();
			message.what = 1;
			activity.handler.sendMessage(message);
		}
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
	
}
