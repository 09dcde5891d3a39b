/*
 * Opens the image viewer with the post's URL array, starting at the tapped grid position; for
 * example, tapping the third item passes index 2.
 */
package com.app.circle;

import android.view.View;
import android.widget.AdapterView;

import app.data.CommonUtils;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final CircleDetailActivity activity;
	private final String[] urls;

	ImageItemClickListener(CircleDetailActivity activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		CommonUtils.openForumImages(activity, urls, pos);
	}
}
