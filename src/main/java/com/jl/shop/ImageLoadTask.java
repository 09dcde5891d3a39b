/*
 * Raises SelectedImages.count one step at a time up to the list size, asking the adapter's UI
 * handler to refresh after each step and once more at the end.
 */
package com.jl.shop;

import com.jl.sh1.util.SelectedImages;

class ImageLoadTask implements Runnable {
	final FabiaoActivity.PhotoAdapter adapter;

	ImageLoadTask(FabiaoActivity.PhotoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// Count 1 with 3 images gives two steps and three messages in all; if the count already
		// matches the size, only the final message is sent.
		while (SelectedImages.count < SelectedImages.images.size()) {
			SelectedImages.count++;
			adapter.uiHandler.sendEmptyMessage(1);
		}
		adapter.uiHandler.sendEmptyMessage(1);
	}
}
