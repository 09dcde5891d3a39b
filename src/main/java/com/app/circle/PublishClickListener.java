/*
 * Dismisses PublishActivity's popup on any click of the attached view.
 */
package com.app.circle;

import android.view.View;

class PublishClickListener implements View.OnClickListener{
	final PublishActivity activity;
	PublishClickListener(final PublishActivity act){
		activity=act;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopup();
	}
	
}
