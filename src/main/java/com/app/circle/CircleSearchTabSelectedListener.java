/*
 * Switches CircleSearchActivity between news search and user search. For the chosen tab it sets
 * lastKeyword and searchType, clears the input hint, and shows only the matching result list. Any
 * position other than 0 or 1 changes nothing.
 */
package com.app.circle;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择搜索结果切换
 *
 */
class CircleSearchTabSelectedListener implements AdapterView.OnItemSelectedListener{
	final CircleSearchActivity activity;

	CircleSearchTabSelectedListener(CircleSearchActivity activity) {
		this.activity = activity;
	}
	/**
	 *  选择项目
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 1 is news (searchType 0) and position 0 is users (searchType 1), the reverse of
		// each other.
		switch (position) {
		case 1:
			activity.lastKeyword = "1";
			activity.searchType = 0;
			activity.searchInput.setHint("");
			activity.userList.setVisibility(View.GONE);
			activity.newsList.setVisibility(View.VISIBLE);
			break;
		case 0:
		    activity.lastKeyword = "2";
			activity.searchType = 1;
			activity.searchInput.setHint("");
			activity.newsList.setVisibility(View.GONE);
			activity.userList.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
