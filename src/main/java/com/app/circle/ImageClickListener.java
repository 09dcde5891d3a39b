/*
 * Opens the image viewer with the post's URL array, always starting at index 1 whichever view was
 * tapped.
 */
package com.app.circle;

import android.view.View;

import app.data.CommonUtils;

class ImageClickListener implements View.OnClickListener {
	final CircleDetailActivity activity;
	private final String[] urls;

	ImageClickListener(CircleDetailActivity activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openForumImages(activity, urls, 1);
	}
}
