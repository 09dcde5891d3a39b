package com.jl.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A pull on the results asks for the next page. */
class GridTouchListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CategorySearchActivity activity;

	GridTouchListener(CategorySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNum++;
		activity.loadSearch(activity.searchType + "", activity.pageNum, 1);
	}
}
