/*
 * Opens the image viewer for a post's pictures, passing the full URL array captured at
 * construction and the tapped position so the viewer starts at that picture.
 */
package com.app.circle;

import android.view.View;
import android.widget.AdapterView;

import app.data.CommonUtils;

class LiveImageClickListener implements AdapterView.OnItemClickListener {
	final LiveActivity activity;
	private final String[] imageUrls;

	LiveImageClickListener(LiveActivity activity,
			String[] imageUrls) {
		this.activity = activity;
		// The tapped position indexes into this array, so the adapter must list images in the same
		// order.
		this.imageUrls = imageUrls;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		CommonUtils.openForumImages(
				this.activity.getApplicationContext(), this.imageUrls,
				position);
	}
}
