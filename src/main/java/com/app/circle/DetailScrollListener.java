/*
 * Scroll callbacks for the detail list. The first visible index, item count and scroll state are
 * copied into the custom list view's own fields, and the scroll state is also passed on to its
 * handleScrollState. A floating filter bar appears once the list is scrolled past its top rows.
 */
package com.app.circle;

import android.view.View;
import android.widget.AbsListView;

class DetailScrollListener implements AbsListView.OnScrollListener {
	final CircleDetailActivity detailActivity;

	DetailScrollListener(CircleDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int position, int visibleItemCount,
			int totalItemCount) {
		detailActivity.listView.firstVisibleItem = position;
		detailActivity.listView.totalItemCount = totalItemCount;
		// For example, a first visible index of 3 or more shows the bar, and 0 to 2 hide it.
		if (position > 2) {
			detailActivity.filterBar.setVisibility(View.VISIBLE);
		} else {
			detailActivity.filterBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		detailActivity.listView.scrollState = state;
		detailActivity.listView.handleScrollState(view, state);
	}
}
