/*
 * On each touch of the view it is attached to, it makes evalMessage focusable, focuses it and
 * switches it to wrapping multi-line input.
 */
package com.jl.shop;

import android.view.MotionEvent;
import android.view.View;

class OrderEvalTouchListener implements View.OnTouchListener {
	final OrderEvalActivity activity;

	OrderEvalTouchListener(OrderEvalActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.evalMessage.setFocusable(true);
		activity.evalMessage.setFocusableInTouchMode(true);
		activity.evalMessage.requestFocus();
		activity.evalMessage.findFocus();
		activity.evalMessage.setHorizontallyScrolling(false);
		activity.evalMessage.setSingleLine(false);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
