/*
 * Switches the rank category when a spinner item is selected. currentPage becomes position + 1, so
 * position 0 gives 1. A new RankListAdapter bound to that value replaces the old one, and
 * loadRank(0) requests a refresh.
 */
package com.app.circle;

import android.view.View;
import android.widget.AdapterView;

import app.circle.ui.RankListAdapter;

class RankSpinnerListener implements AdapterView.OnItemSelectedListener{
	final RankActivity activity;

	RankSpinnerListener(final RankActivity act){
		activity=act;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.currentPage = position + 1;
		activity.listAdapter = new RankListAdapter(activity.getApplicationContext(), activity.rankItems, activity.currentPage);
		activity.listView.setAdapter(activity.listAdapter);
		activity.loadRank(0);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
