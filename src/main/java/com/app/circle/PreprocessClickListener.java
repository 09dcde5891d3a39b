/*
 * Forwards any click on the attached view to TCVideoPreprocessActivity.submit.
 */
package com.app.circle;

import android.view.View;

class PreprocessClickListener implements View.OnClickListener{
	final TCVideoPreprocessActivity activity;
	PreprocessClickListener(final TCVideoPreprocessActivity act){
		activity=act;
	}
	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
