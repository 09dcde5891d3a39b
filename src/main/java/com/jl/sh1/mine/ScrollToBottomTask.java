/*
 * Runnable that scrolls the activity's scrollView fully down with fullScroll(FOCUS_DOWN) when it
 * runs.
 */
package com.jl.sh1.mine;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
	
	final ContributionActivity3 activity;
	
	ScrollToBottomTask(ContributionActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
