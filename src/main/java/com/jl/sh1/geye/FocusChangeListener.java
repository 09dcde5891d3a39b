package com.jl.sh1.geye;

import android.view.View;

/** The amount box scrolls into view when it takes the focus. */
class FocusChangeListener implements View.OnFocusChangeListener {
	final RefundDetailActivity activity;

	FocusChangeListener(RefundDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.scrollView.smoothScrollTo(0, v.getTop());
		}
	}
}
