/*
 * Handles both pull directions of the result list. Pulling down reloads page 1 and replaces the
 * list. Pulling up fetches the next page in append mode while the server's total shows more
 * remain.
 */
package app.news;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.R;

import app.api.ToastUtil;

class SearchRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final SearchFragment fragment;
	
	SearchRefreshListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新
		fragment.page = 1;
		fragment.requestSearch(fragment.type, fragment.page, 0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 上拉加载更多
		// a failed search has left no response, so there is nothing more to load
		if (fragment.response != null && fragment.page * 10 < Integer.parseInt(fragment.response.total)) {
			// Incremented before the request because the runnable reads fragment.page, not the
			// argument.
			fragment.page += 1;
			fragment.requestSearch(fragment.type, fragment.page, 1);
		} else {
			fragment.resultList.onRefreshComplete();
			ToastUtil.showToast(
					fragment.getActivity(),
					fragment.getResources().getString(R.string.load_full));
		}
	}
}
