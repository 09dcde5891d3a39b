package app.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull down reloads the first page of halls, pull up loads the next one. */
class ShopRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShopListFragment fragment;

    ShopRefreshListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 1;
        fragment.loadShops(fragment.page, 0, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page++;
        fragment.loadShops(fragment.page, 0, 1);
    }
}
