package com.jl.sh1.asked;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.R;

import app.api.ToastUtil;

class AskSearchRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final AskSearchActivity activity;

	AskSearchRefreshListener(final AskSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.page = 1;
		activity.loadList(0, 1);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		if (activity.results.size() == 0) {
			activity.resultListView.onRefreshComplete();
			ToastUtil.showShort(activity.getApplicationContext(), activity
					.getResources().getString(R.string.load_full));
			return;
		}

		if (activity.results.size() < activity.results.get(0).total) {
			activity.page = activity.page + 1;
			activity.loadList(1, 1);
		} else {
			activity.resultListView.onRefreshComplete();
			ToastUtil.showShort(activity.getApplicationContext(), activity
					.getResources().getString(R.string.load_full));
		}
	}

}
