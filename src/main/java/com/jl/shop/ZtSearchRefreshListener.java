/*
 * Drives paging for the pull-to-refresh result list. Pulling down resets to page 1 and reloads
 * with code 3. Pulling up loads the next page with code 4, but only while rows remain beyond those
 * already loaded.
 */
package com.jl.shop;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.api.ToastUtil;
import bean.ShopItem;

class ZtSearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ZtSearchActivity activity;

    ZtSearchRefreshListener(final ZtSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    	//刷新
    	this.activity.pageNumber = 1;
    	this.activity.loadResults(this.activity.searchType, 3);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    	if (this.activity.resultItems.size() > 0) {
			// 判断是否已经是最后一页了
    		ShopItem firstItem = this.activity.resultItems.get(0);
    		// Pages are counted as 20 rows, and the first item's totalCount is taken as the
    		// overall total. With pageNumber 2 and totalCount 45, offset 40 is below 45, so page 3
    		// loads; with totalCount 40 loading stops and the "full" toast appears.
    		int offset = this.activity.pageNumber * 20;
			if (offset < firstItem.totalCount) {
				this.activity.pageNumber++;
	        	this.activity.loadResults(this.activity.searchType, 4);
			} else {
				this.activity.resultListView.onRefreshComplete();
				ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.load_full));
			}
		}
    }
}
