/*
 * User-list version of the news refresh listener. Pulling down resets to page 1 with code 1.
 * Pulling up asks for the next page with code 2, but only while page times page size is below the
 * total read from the first user.
 */
package com.app.circle;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jl.shop.R;

import app.api.ToastUtil;

class CircleSearchUserRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
	final CircleSearchActivity activity;

	CircleSearchUserRefreshListener(CircleSearchActivity activity) {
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
		activity.searchUsers(activity.lastKeyword, 1);
	}
	/**
	 * 上拉分页加载
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		//加载下一页数据
		if(activity.users.size() > 0){
		    int pages = Integer.parseInt(activity.users.get(0).pageSize);
		    // User rows keep their total in total, where news rows use totalCount. Both values
		    // must parse as integers.
		    int sum = Integer.parseInt(activity.users.get(0).total);
		    
			// Example: page 1, page size 20, total 15 gives 20, which is not below 15, so nothing
			// is requested and the "load full" toast appears.
			if(activity.page * pages < sum){
				activity.page++;
				//请求数据
				activity.searchUsers(activity.lastKeyword, 2);
			}else {
			    //加载结束
			    activity.userList.onRefreshComplete();
                ToastUtil.showToast(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.load_full));
			}
		}else {
		    activity.userList.onRefreshComplete();
		}
	}
}
