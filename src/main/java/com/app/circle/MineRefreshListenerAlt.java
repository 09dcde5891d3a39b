/*
 * Pull-to-refresh listener that reloads with argument 0, the first-page request, the same way
 * MineRefreshListener does.
 */
package com.app.circle;

import com.zxw.zxw_xinge.view.AutoListView2;

class MineRefreshListenerAlt implements AutoListView2.OnRefreshListener {
	final CircleMineActivity activity;

	MineRefreshListenerAlt(CircleMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadFeedList(0);
	}
}
