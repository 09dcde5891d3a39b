package com.app.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import prefs.GuideStore;

class CircleRemoveViewListener implements View.OnClickListener {
	final CircleActivity activity;
	private final FrameLayout layout;
	private final ImageView imageView;

	CircleRemoveViewListener(CircleActivity activity, FrameLayout frameLayout, ImageView image) {
		this.activity = activity;
		layout = frameLayout;
		imageView = image;
	}

	@Override
	public void onClick(View v) {
		// Removes the guide image, then stores its key: the activity class name plus "0".
		layout.removeView(imageView);
		GuideStore.markGuideShown(activity.getApplicationContext(), activity.getClass().getName() + "0");
	}
}
