/*
 * Pull-to-refresh handler for the grid mode of CircleNewsFragment. Pulling down reloads page 1.
 * Pulling up loads the next page when more remain; otherwise it ends the indicator and shows a
 * toast saying everything is loaded.
 */
package app.circle;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.R;

import app.api.ToastUtil;

class NewsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final CircleNewsFragment mFragment;

    NewsRefreshListener(CircleNewsFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.mFragment.mPage = 1;
        this.mFragment.loadPage(0, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (this.mFragment.mNewsList != null && this.mFragment.mNewsList.size() > 0) {
            // Same check as onLoadMore: mPage × pageSize must still be below totalCount.
            if (this.mFragment.mPage * Integer.parseInt(this.mFragment.mNewsList.get(0).pageSize) < Integer.parseInt(this.mFragment.mNewsList.get(0).totalCount)) {
                this.mFragment.loadPage(1, 1);
                return;
            }
            // No request runs on this path, so the indicator has to be ended here; no handler
            // callback will end it.
            this.mFragment.mRefreshScrollView.onRefreshComplete();
            ToastUtil.showToast(this.mFragment.getActivity(), this.mFragment.getActivity().getResources().getString(R.string.load_full));
        } else {
            this.mFragment.mRefreshScrollView.onRefreshComplete();
        }
    }
}
