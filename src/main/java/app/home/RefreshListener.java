package app.home;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.R;

import app.api.ToastUtil;

/**
 * Pull-to-refresh callbacks for the home scroll view: pulling down reloads from page 1, and
 * pulling up fetches the next page on a new thread until the total count is reached.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    RefreshListener(ZtHomeFragment fragment) {
        this.fragment = fragment;
    }

    final ZtHomeFragment fragment;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.fragment.loadFlag = 1;
        this.fragment.loadData(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (this.fragment.recommendList == null || this.fragment.recommendList.isEmpty()) return;
        // Page 1 always moves on to page 2. After that, fewer than 12 rows just ends the refresh;
        // otherwise the pageSize and totalCount of the row at index 11 decide. With pageSize 12
        // and totalCount 30, loadFlag 2 gives 24 < 30 and loads page 3, while loadFlag 3 gives 36
        // and shows load_full.
        if (this.fragment.loadFlag == 1) {
            this.fragment.loadFlag = this.fragment.loadFlag + 1;
            new Thread(this.fragment.loadMoreRunnable).start();
        } else if (this.fragment.recommendList.size() < 12)this.fragment.scrollView.onRefreshComplete();
        else if (this.fragment.loadFlag * this.fragment.recommendList.get(11).pageSize < this.fragment.recommendList
                .get(11).totalCount) {
            this.fragment.loadFlag = this.fragment.loadFlag + 1;
            new Thread(this.fragment.loadMoreRunnable).start();
        } else {
            this.fragment.scrollView.onRefreshComplete();
            ToastUtil.showToast(this.fragment.activity, this.fragment.activity.getResources()
                    .getString(R.string.load_full));
        }
    }
}
