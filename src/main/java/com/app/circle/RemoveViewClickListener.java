package com.app.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import prefs.GuideStore;

/** Removes the video screen's guide cover and remembers it was shown (key: the class name plus "1"). */
class RemoveViewClickListener implements View.OnClickListener {
	final VideoOpenActivity2 activity;
	private final FrameLayout layout;
	private final ImageView imageView;

	RemoveViewClickListener(VideoOpenActivity2 activity, FrameLayout frameLayout, ImageView image) {
		this.activity = activity;
		layout = frameLayout;
		imageView = image;
	}

	@Override
	public void onClick(View v) {
		layout.removeView(imageView);
		GuideStore.markGuideShown(activity.getApplicationContext(), activity.getClass().getName() + "1");
	}
}
