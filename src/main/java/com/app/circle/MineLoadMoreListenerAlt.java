/*
 * Load-more listener that calls loadFeedList(1) only while page × pageSize < totalCount. With a
 * page size of 10 and a total of 25, page 2 (20) loads more and page 3 (30) stops.
 */
package com.app.circle;

import com.zxw.zxw_xinge.view.AutoListView2;

/** 还有下一页时加载 */
class MineLoadMoreListenerAlt implements AutoListView2.OnLoadListener {
	final CircleMineActivity activity;

	MineLoadMoreListenerAlt(CircleMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// An empty item list skips the check, so no further page is requested before the first one
		// arrives.
		if (activity.items.size() > 0 && activity.page * Integer.parseInt(activity.items.get(0).pageSize)
				< Integer.parseInt(activity.items.get(0).totalCount)) {
			activity.loadFeedList(1);
		}
	}
}
