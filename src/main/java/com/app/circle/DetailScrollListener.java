package com.app.circle;

import android.view.View;
import android.widget.AbsListView;

class DetailScrollListener implements AbsListView.OnScrollListener {
	final CircleDetailActivity detailActivity;

	DetailScrollListener(CircleDetailActivity paramAppContext) {
		detailActivity = paramAppContext;
	}

	@Override
	public void onScroll(AbsListView arg0, int position, int paramInt2,
			int paramInt3) {
		detailActivity.listView.firstVisibleItem = position;
		detailActivity.listView.totalItemCount = paramInt3;
		if (position > 2) {
			detailActivity.filterBar.setVisibility(View.VISIBLE);
		} else {
			detailActivity.filterBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int state) {
		detailActivity.listView.scrollState = state;
		detailActivity.listView.handleScrollState(arg0, state);
	}
}
