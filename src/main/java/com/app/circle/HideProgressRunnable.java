/*
 * Hides the video activity's like icon, reached through the given gesture listener; because it
 * touches a view, it must run on the UI thread.
 */
package com.app.circle;

import android.view.View;

class HideProgressRunnable implements Runnable {
	final VideoOpenActivity2.GestureListener host;

	HideProgressRunnable(VideoOpenActivity2.GestureListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.activity.likeIcon.setVisibility(View.GONE);
	}
}
