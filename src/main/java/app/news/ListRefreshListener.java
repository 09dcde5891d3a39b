/*
 * Drives paging for the search list. Pull-down reloads page 1 with what 0; pull-up loads the next
 * page with what 1 while more remain. Both pass 1 as the second loadList argument, unlike the
 * cached load in ListTabFragment, which passes 0.
 */
package app.news;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.R;

import app.api.ToastUtil;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ListTabFragment owner;

    ListRefreshListener(ListTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.page = 1;
        owner.loadList(0, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (owner.items.size() > 0) {
            // Pages hold 20 items, and the total is read from the first loaded row. With total
            // "45" at page 2, 40 < 45, so page 3 loads. Next time, 60 is not below 45, and the
            // end-of-list toast shows.
            if (owner.page * 20 < Integer.parseInt(owner.items.get(0).total)) {
                owner.page++;
                owner.loadList(1, 1);
            } else {
                owner.listView.onRefreshComplete();
                ToastUtil.showToast(owner.getActivity(),
                        owner.getResources().getString(R.string.load_full));
            }
        } else {
            owner.listView.onRefreshComplete();
        }
    }

}
