/*
 * On any touch, makes the search input focusable and requests focus for it. It returns false so
 * the touched view still handles the event as usual.
 */
package com.app.circle;

import android.view.MotionEvent;
import android.view.View;

class CircleSearchTouchListener implements View.OnTouchListener {
	final CircleSearchActivity activity;

	CircleSearchTouchListener(CircleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.searchInput.setFocusable(true);
		activity.searchInput.requestFocusFromTouch();
		return false;
	}
}
