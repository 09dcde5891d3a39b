/*
 * Drives paging for a pull-to-refresh result list. Pulling down restarts at page 1, and pulling up
 * requests the next page while more results remain. activity.searchMode serves as the page
 * counter.
 */
package com.jl.shop;

import android.widget.ListView;

import app.api.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 搜索列表上拉加载
 * 
 * 
 */
class PgSearchPullLoadListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PgSearchActivity activity;

    PgSearchPullLoadListener(PgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.searchMode = 1;
        activity.startSearch(activity.searchMode,
                activity.keyword, 3);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.shopResults.size() > 0) {
            // The total is read from the first result item. Example: at page 2 with total 25, 20 <
            // 25, so page 3 is requested. At page 3, 30 < 25 fails, so refreshing ends and the
            // list-full message is shown.
            if (activity.searchMode * 10 < activity.shopResults
                    .get(0).total) {
                activity.searchMode = activity.searchMode + 1;
                activity.startSearch(activity.searchMode,
                        activity.keyword, 4);
            } else {
                activity.refreshList.onRefreshComplete();
                ToastUtil.showToast(activity.getApplicationContext(),activity.getResources().getString(R.string.load_full));
            }
        }
    }
}
