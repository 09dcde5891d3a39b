/*
 * Click handler that removes a banner image from its container in MineActivity and records through
 * GuideStore that the guide has been shown.
 */
package com.jl.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import prefs.GuideStore;

class DismissBannerListener implements View.OnClickListener {

	private final MineActivity activity;
	private final FrameLayout container;
	private final ImageView banner;
	DismissBannerListener(MineActivity activity,FrameLayout container, ImageView banner) {
		this.activity = activity;
		this.container = container;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		container.removeView(banner);
		// The key is the activity's class name followed by "1", so the flag is tied to this
		// activity class.
		GuideStore.markGuideShown(activity
						.getApplicationContext(), activity.getClass()
						.getName() + "1");
	}
}
