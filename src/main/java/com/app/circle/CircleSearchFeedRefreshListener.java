/*
 * Drives paging for the news search list. Pulling down resets to page 1 and searches again with
 * code 3. Pulling up asks for the next page with code 4, but only while more results remain.
 * Whether more remain is judged from the page size and total on the first loaded result.
 */
package com.app.circle;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.R;

import app.api.ToastUtil;

/**
 * 上拉下拉刷新事件
 *
 */
class CircleSearchFeedRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
	final CircleSearchActivity activity;

	CircleSearchFeedRefreshListener(CircleSearchActivity activity) {
		this.activity = activity;
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		//从第一页刷新
		activity.page = 1;
		
		//刷新
		activity.searchNews(activity.lastKeyword, 3);
	}
	/**
	 * 上拉分页加载
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		//加载下一页数据
		if(activity.results.size() > 0){
		    int pages = Integer.parseInt(activity.results.get(0).pageSize);
		    int sum = Integer.parseInt(activity.results.get(0).totalCount);
		    
			// Example: page 2, 10 per page, total 25 gives 20 < 25, so page 3 is requested. At
			// page 3, 30 is not below 25, so loading stops with a toast.
			if(activity.page * pages < sum){
				activity.page++;
				//请求数据
				activity.searchNews(activity.lastKeyword, 4);
			}else {
			    //加载结束
			    activity.newsList.onRefreshComplete();
                ToastUtil.showToast(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.load_full));
			}
		}else {
		    // With no results there is nothing to page, so only the spinner is stopped.
		    activity.newsList.onRefreshComplete();
		}
	}
}
