/*
 * Click handler that closes the activity's popup and does nothing else with the click.
 */
package com.jl.sh1.mine;

import android.view.View;

class ContributionButtonListener implements View.OnClickListener {
	
	final ContributionActivity3 activity;
	
	ContributionButtonListener(ContributionActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.closePopup();
	}
}
