package com.jl.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull down searches the first page again; pull up loads the next page while there is one. */
class ResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final TOMSearchActivity activity;

	ResultRefreshListener(TOMSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page = 1;
		activity.loadPage(3);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		int total = activity.result == null ? 0 : Integer.parseInt("0" + activity.result.total.trim());
		if (activity.items.size() < total) {
			activity.page++;
			activity.loadPage(4);
		} else {
			activity.resultList.onRefreshComplete();
		}
	}
}
