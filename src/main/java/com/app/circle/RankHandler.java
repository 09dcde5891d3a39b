/*
 * Applies rank-list results from RankLoadRunnable on the handler's thread. A what of 0 replaces
 * the list after a refresh, and 1 appends a loaded page. Both then set the list view's paging info
 * from the first item's pageSize and total.
 */
package com.app.circle;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.CircleUser;

import java.util.List;

class RankHandler extends Handler{
	final RankActivity activity;
	RankHandler(final RankActivity act){
		activity=act;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		List<CircleUser> itemList = (List<CircleUser>) msg.obj;
		switch (msg.what) {
		case 0:
			activity.listView.onRefreshComplete();
			activity.rankItems.clear();
			if(itemList != null){
				activity.rankItems.addAll(itemList);	
				activity.listAdapter.notifyDataSetChanged();
				activity.noDataLayout.setVisibility(View.GONE);
			}else{
				activity.listAdapter.notifyDataSetChanged();
				activity.noDataLayout.setVisibility(View.VISIBLE);
				return;
			}
			break;
		case 1:
			activity.listView.onLoadComplete();
			if(itemList != null){
				activity.rankItems.addAll(itemList);
				activity.listAdapter.notifyDataSetChanged();
			}else{
				// A failed load-more rolls pageCount back, undoing RankLoadRunnable's increment,
				// so the next load asks for the same page.
				activity.pageCount--;
			}
			break;
		}
		if (itemList == null || activity.rankItems.size() == 0) {
			activity.listView.setPageInfo(0, 0, 0);
		}else{
			int maxId = 0;
			if (activity.rankItems.size() == 0) {
				maxId = 0;
			}else {
				maxId = Integer.parseInt(activity.rankItems.get(0).total);
			}
			// The values are parsed from strings on the first item; e.g. pageSize "20", 45 items
			// held and total "120" gives setPageInfo(20, 45, 120).
			activity.listView.setPageInfo(Integer.parseInt(activity.rankItems.get(0).pageSize), activity.rankItems.size(), maxId);
		}
	}
	
	
}
