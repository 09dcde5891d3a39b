/*
 * On every focus change, gained or lost, it posts OrderEvalScrollRunnable to the activity's
 * handler so the scroll runs 200 ms later.
 */
package com.jl.shop;

import android.view.View;

class OrderEvalFocusListener implements View.OnFocusChangeListener {
	final OrderEvalActivity activity;

	OrderEvalFocusListener(OrderEvalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.handler.postDelayed(
				new OrderEvalScrollRunnable(this), 200);
	}
}
