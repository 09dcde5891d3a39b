/*
 * Touch listener that makes the search input focusable and requests focus from the touch. It
 * returns false so the touched view still handles the event in the normal way.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class PgSearchTouchListener implements OnTouchListener {
	final PgSearchActivity activity;

	PgSearchTouchListener(PgSearchActivity ac) {
		super();
		activity = ac;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.searchInput.setFocusable(true);
		activity.searchInput.requestFocusFromTouch();
		return false;
	}

}
