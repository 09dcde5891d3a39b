/*
 * Removes a guide overlay image from its FrameLayout when tapped, then records in GuideStore that
 * the guide was shown.
 */
package com.app.circle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import prefs.GuideStore;

class EditerRemoveViewListener implements View.OnClickListener{
	final TCVideoEditerActivity activity;
	private final FrameLayout layout;
	private final ImageView imageView;
	
	EditerRemoveViewListener(final TCVideoEditerActivity act,  FrameLayout frameLayout, ImageView image){
		activity=act;
		layout = frameLayout;
		imageView = image;
	}
	@Override
	public void onClick(View v) {
		layout.removeView(imageView);
		// The key is the runtime class name with "1" appended, e.g.
		// com.app.circle.TCVideoEditerActivity1.
		GuideStore.markGuideShown(activity.getApplicationContext(), activity.getClass().getName() + "1");
	}
}
