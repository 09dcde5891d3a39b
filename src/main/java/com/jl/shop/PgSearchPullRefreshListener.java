/*
 * Pull-to-refresh listener with the same paging rules as the load listener. A pull down runs a
 * replacing first-page search, and a pull up runs an appending next-page search while the first
 * item's total allows it.
 */
package com.jl.shop;

import android.widget.ListView;

import app.api.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 搜索结果上拉加载监听
 * 
 */
class PgSearchPullRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    final PgSearchActivity activity;

    PgSearchPullRefreshListener(PgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // Resetting searchMode to 1 turns the pull down into a fresh first-page search, passed 3
        // as its last argument.
        activity.searchMode = 1;
        activity.startSearch(activity.searchMode,
                activity.keyword, 3);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        if (activity.shopResults.size() > 0) {
            // Example: with total 30, page 2 gives 20 < 30 and loads page 3. Page 3 gives 30 < 30,
            // which is false, so no page 4 is requested.
            if (activity.searchMode
                    * 10 < activity.shopResults.get(0).total) {
                activity.searchMode = activity.searchMode + 1;
                activity.startSearch(activity.searchMode,
                        activity.keyword, 4);
            } else {
                activity.refreshList.onRefreshComplete();
                ToastUtil.showToast(
                        activity.getApplicationContext(), activity.getResources()
                                .getString(R.string.load_full));
            }
        }

    }
}
