package app.news;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.R;

import app.api.ToastUtil;

class ZtHomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final ZtHomeFragment fragment;

  ZtHomeRefreshListener(ZtHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Resets to page 1 and replaces the guestbook list (what 0).
    fragment.page = 1;
    fragment.loadPage(fragment.position + 1, 0, 1);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // 加载更多
    if (fragment.guestbookList == null || fragment.guestbookList.size() == 0) return;

    // The first row's pageSize gives the page size and its totalCount the total. For example, page 2,
    // pageSize 10 and totalCount 25 give 20 < 25, so page 3 is appended.
    if ((fragment.page * fragment.guestbookList.get(0).pageSize) < fragment.guestbookList.get(0).totalCount) {
      fragment.page++;
      fragment.loadPage(fragment.position + 1, 1, 2);
    } else {
      fragment.refreshListView.onRefreshComplete();
      ToastUtil
          .showToast(fragment.getActivity(), fragment.getResources().getString(R.string.load_full));
    }
  }
}
