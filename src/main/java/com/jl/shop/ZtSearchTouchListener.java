/*
 * On any touch, makes the search box focusable and requests focus, then returns false so the touch
 * is not consumed and the view's normal touch handling still runs.
 */
package com.jl.shop;

import android.view.MotionEvent;
import android.view.View;

class ZtSearchTouchListener implements View.OnTouchListener {
    final ZtSearchActivity activity;

    ZtSearchTouchListener(final ZtSearchActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
    	this.activity.searchEdit.setFocusable(true);
		this.activity.searchEdit.requestFocusFromTouch();
        return false;
    }
}
