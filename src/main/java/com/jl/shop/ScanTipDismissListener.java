/*
 * Dismisses a guide overlay: a click removes the given image from its frame layout and records the
 * guide as shown.
 */
package com.jl.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import prefs.GuideStore;

class ScanTipDismissListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	private final FrameLayout layout;
	
	private final ImageView imageView;
	
	ScanTipDismissListener(MainActivity activity, FrameLayout layout, ImageView imageView) {
        this.activity = activity;
        this.layout = layout;
        this.imageView = imageView;
    }
	
	@Override
	public void onClick(View v) {
		layout.removeView(imageView);
		// The key is the runtime class name followed by "10", e.g. the fully qualified
		// MainActivity name plus 10, so a subclass gets its own key.
		GuideStore.markGuideShown(activity.getApplicationContext(), new StringBuilder().append(activity.getClass().getName()).append("10").toString());
	}
	
}
