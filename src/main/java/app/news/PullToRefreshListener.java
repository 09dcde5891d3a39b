/*
 * Connects the pull-to-refresh scroll view to the fragment. Pulling down reloads the detail via
 * loadDetail, while pulling up does nothing, so only the downward gesture refreshes.
 */
package app.news;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final NewsFragment fragment;

    PullToRefreshListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.fragment.loadDetail();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }
}
