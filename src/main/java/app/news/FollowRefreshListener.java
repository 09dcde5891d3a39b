/*
 * Drives paging for the follow list. Pull-down reloads page 1 and replaces the list; pull-up loads
 * the next page and appends it while more remain.
 */
package app.news;

import android.text.TextUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.R;

import app.api.ToastUtil;

class FollowRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FollowListFragment owner;

    FollowRefreshListener(FollowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.page = 1;
        owner.loadList(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (owner.result != null) {
            // Pages hold 10 items. With total "25" at page 2, 20 < 25, so page 3 loads. At page 3,
            // 30 is not below 25, and the end-of-list toast shows. A non-numeric total makes
            // parseInt throw.
            if (!TextUtils.isEmpty(owner.result.total) && owner.page * 10 < Integer
                    .parseInt(owner.result.total)) {
                owner.page++;
                owner.loadList(1);
            } else {
                // No load will answer this pull, so the refresh indicator has to be stopped here.
                owner.listView.onRefreshComplete();
                ToastUtil.showToast(owner.getActivity(),
                        owner.getResources().getString(R.string.load_full));
            }
        } else {
            owner.listView.onRefreshComplete();
        }
    }
}
