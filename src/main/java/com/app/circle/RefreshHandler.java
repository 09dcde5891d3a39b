/*
 * Applies a loaded feed page to whichever list matches filterType: what 0 ends a refresh and
 * replaces the items, and any other value ends a load-more and appends. Both adapters are told of
 * the change, and the list's result counts are updated from the first item.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import com.zxw.zxw_xinge.view.AutoListView2;

import model.CircleNews;

/** 动态列表的一页到达: 0 换掉列表, 1 接在后面 */
class RefreshHandler extends Handler {
	final CircleMineActivity activity;

	RefreshHandler(CircleMineActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<CircleNews> results = (List<CircleNews>) msg.obj;
		AutoListView2 list = activity.filterType.equals("8") ? activity.listView2 : activity.listView;
		activity.progressLayout.setVisibility(View.GONE);
		if (msg.what == 0) {
			list.onRefreshComplete();
			activity.items.clear();
		} else {
			list.onLoadComplete();
			// A failed next page undoes the page++ that MineLoadTask made, so the next load-more
			// asks for the same page again.
			if (results == null)
				activity.page--;
		}
		if (results != null)
			activity.items.addAll(results);
		activity.circleAdapter.notifyDataSetChanged();
		activity.dynamicAdapter.notifyDataSetChanged();
		if (activity.items.size() == 0) {
			list.setResultSize(0, 0, 0);
		} else {
			// For example, after two pages of 10 with a total of 25, this calls setResultSize(10,
			// 20, 25). An empty list reports zeros instead.
			list.setResultSize(Integer.parseInt(activity.items.get(0).pageSize), activity.items.size(),
					Integer.parseInt(activity.items.get(0).totalCount));
		}
	}
}
