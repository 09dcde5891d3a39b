/*
 * Pull handlers for the top list. Pulling down resets topPage to 1, sets category to 1, 2 or 3 by
 * tab position and refetches with code 0, which replaces items. Pulling up fetches the next page
 * with code 2, which appends and keeps the scroll position through ListRestoreTask, while the
 * first item's total says more pages remain.
 */
package app.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.R;

import app.api.ToastUtil;

/**
 * 拍卖列表刷新监听
 */
class TopPullRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProductListFragment fragment;

    TopPullRefreshListener(ProductListFragment owner) {
        this.fragment = owner;
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is reset before the position check, so it returns to 1 even for a position that
        // fetches nothing.
        fragment.topPage = 1;
        if (fragment.position == 0) {
            fragment.category = "1";
            fragment.fetchPage(fragment.category, fragment.topPage, 0, 1);
        } else if (fragment.position == 1) {
            fragment.category = "2";
            fragment.fetchPage(fragment.category, fragment.topPage, 0, 1);
        } else if (fragment.position == 2) {
            fragment.category = "3";
            fragment.fetchPage(fragment.category, fragment.topPage, 0, 1);
        }

    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.items != null && fragment.items.size() != 0) {
            // Example: with pageSize 20 and total 45, page 2 gives 40 < 45, so page 3 is fetched;
            // on page 3, 60 is not below 45, so the list-full toast shows.
            if (fragment.topPage * fragment.items.get(0).pageSize < fragment.items.get(0).total) {
                fragment.topPage++;
                // Uses the category last set by a refresh or load, not a new one.
                fragment.fetchPage(fragment.category, fragment.topPage, 2, 1);

            } else {
                fragment.topList.onRefreshComplete();
                ToastUtil.showToast(fragment.getActivity(), fragment.getResources().getString(
                        R.string.load_full));
            }

        } else {
            // With no items there is no total to compare, so the pull just ends its refresh.
            fragment.topList.onRefreshComplete();
        }

    }

}
