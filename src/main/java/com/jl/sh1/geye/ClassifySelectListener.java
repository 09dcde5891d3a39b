package com.jl.sh1.geye;

import android.view.View;
import android.widget.AdapterView;

/** The first kind searches by category ("1"), the second the recommended list ("2"). */
class ClassifySelectListener implements AdapterView.OnItemSelectedListener {
	final GeyeSearchActivity activity;

	ClassifySelectListener(GeyeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.sourceType = position == 0 ? "1" : "2";
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
