package com.jl.sh1.geye;

import android.view.View;

import com.jl.shop.R;
import com.zxw.zxw_xinge.view.ActionMenu;
import com.zxw.zxw_xinge.view.ActionMenuItem;

/**
 * A sort picked in the sort popup: its position goes out as tp and the list restarts at page 1.
 */
class ScreenSelectListener implements ActionMenu.MenuItemListener {
	final GeyeClassifyListActivity activity;

	ScreenSelectListener(GeyeClassifyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(ActionMenuItem item, int position) {
		activity.sortButton.setText(item.title);
		activity.sortButton.setTextColor(activity.getResources().getColor(R.color.orange));
		activity.defaultSort = true;
		activity.sortType = String.valueOf(position);
		activity.pageIndex = 1;
		activity.progressLayout2.setVisibility(View.VISIBLE);
		activity.loadData(0, 1, activity.keyword);
	}
}
