/*
 * Forwards any click on the attached view to TCVideoEditerActivity.confirmEdit.
 */
package com.app.circle;

import android.view.View;

class EditerClickListener implements View.OnClickListener {
	final TCVideoEditerActivity activity;
	EditerClickListener(final TCVideoEditerActivity act){
		activity=act;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmEdit();
	}
}
