/*
 * Fetches one page of the viewed user's feed for activity.filterType and posts the list to
 * refreshHandler with what unchanged, so the handler knows whether to replace the items or append
 * to them.
 */
package com.app.circle;

import org.apache.http.message.BasicNameValuePair;

import app.data.RemoteApi;

/** 用户的动态(filterType 2)或小视频(8)的一页: what 0 为第一页, 1 为下一页 */
class MineLoadTask implements Runnable {
	final CircleMineActivity activity;
	private final int what;

	MineLoadTask(CircleMineActivity activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void run() {
		// page moves before the request is made. If a next-page request comes back null,
		// RefreshHandler steps page back, so the following load-more retries that same page.
		if (what == 1) {
			activity.page++;
		} else {
			activity.page = 1;
		}
		if (activity.params.size() > 0)
			activity.params.clear();
		activity.params.add(new BasicNameValuePair("classfy", activity.filterType));
		activity.params.add(new BasicNameValuePair("us_id", activity.userId));
		activity.params.add(new BasicNameValuePair("cpage", activity.page + ""));
		activity.refreshHandler.sendMessage(activity.refreshHandler.obtainMessage(what,
				RemoteApi.getCircleNewsList(activity.params, activity.getApplicationContext(), activity.filterType,
						activity.userId, 2, activity.page, "")));
	}
}
