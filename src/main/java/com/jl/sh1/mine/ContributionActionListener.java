/*
 * Click handler whose only action is to close the activity's popup through closePopup.
 */
package com.jl.sh1.mine;

import android.view.View;

class ContributionActionListener implements View.OnClickListener {
	
	final ContributionActivity3 activity;
	
	ContributionActionListener(ContributionActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.closePopup();
	}
}
