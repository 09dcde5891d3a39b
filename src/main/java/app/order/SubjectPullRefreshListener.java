/*
 * Pull handlers for the subject list. Pulling down resets subjectPage to 1 and refetches the page
 * with code 6, which replaces items. Pulling up fetches the next page with code 7, which appends,
 * while the first item's total says more pages remain.
 */
package app.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.R;

import app.api.ToastUtil;

/**
 * 专题刷新监听
 */
class SubjectPullRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProductListFragment fragment;

    SubjectPullRefreshListener(ProductListFragment owner) {
        this.fragment = owner;
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.subjectPage = 1;
        fragment.fetchPage(fragment.category, fragment.subjectPage, 6, 1);

    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.items != null && fragment.items.size() != 0) {
            // Example: with pageSize 10 and total 25, page 2 gives 20 < 25, so page 3 is fetched;
            // on page 3, 30 is not below 25, so the list-full toast shows.
            if (fragment.subjectPage * fragment.items.get(0).pageSize < fragment.items.get(0).total) {
                fragment.subjectPage++;
                fragment.fetchPage(fragment.category, fragment.subjectPage, 7, 1);

            } else {
                fragment.subjectList.onRefreshComplete();
                ToastUtil.showToast(fragment.getActivity(), fragment.getResources().getString(
                        R.string.load_full));
            }

        } else {
            // With no items there is no total to compare, so the pull just ends its refresh.
            fragment.subjectList.onRefreshComplete();
        }

    }

}
