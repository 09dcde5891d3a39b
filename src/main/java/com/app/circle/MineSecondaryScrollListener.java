/*
 * Mirrors MineScrollListener for listView2, the list RefreshHandler uses when filterType is "8".
 * It stores that list's scroll values and shows the title bar whenever row 0 is out of view.
 */
package com.app.circle;

import android.view.View;
import android.widget.AbsListView;

/** 滚过头部后显示标题栏 */
class MineSecondaryScrollListener implements AbsListView.OnScrollListener {
	final CircleMineActivity activity;

	MineSecondaryScrollListener(CircleMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.listView2.firstVisibleItem = firstVisibleItem;
		activity.listView2.totalItemCount = totalItemCount;
		activity.titleBar.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.listView2.scrollState = scrollState;
	}
}
