/*
 * Steps SelectedImages.displayedCount up one at a time to the image count. It sends message 1 to
 * the adapter's handler after each step and once more at the end, so a count of 2 with 4 images
 * sends 3 messages.
 */
package com.jl.shop;

import android.os.Message;

import com.jl.sh1.util.SelectedImages;

class PostUpdateRunnable implements Runnable {
	final NewPostActivity.ImageAdapter holder;
	
	PostUpdateRunnable(NewPostActivity.ImageAdapter adapter) {
		holder = adapter;
	}
	
	@Override
	public void run() {
		 while (SelectedImages.displayedCount != SelectedImages.images.size()) {
                 SelectedImages.displayedCount++;
                 Message message = new Message();
                 message.what = 1;
                 holder.handler.sendMessage(message);
         }

         Message message = new Message();
         message.what = 1;
         holder.handler.sendMessage(message);
	}
}
