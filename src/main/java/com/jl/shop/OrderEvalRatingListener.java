/*
 * Maps the checked radio button on the evaluation form to a satisfaction value on the activity:
 * rbutton1 gives 1, rbutton2 gives 0 and rbutton3 gives -1.
 */
package com.jl.shop;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class OrderEvalRatingListener implements OnCheckedChangeListener {
	final OrderEvalActivity activity;

	OrderEvalRatingListener(OrderEvalActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves satisfaction unchanged.
		switch (checkedId) {
		case R.id.rbutton1:
			activity.satisfaction = 1;
			break;
		case R.id.rbutton2:
			activity.satisfaction = 0;
			break;
		case R.id.rbutton3:
			activity.satisfaction = -1;
			break;
		}
	}
}
