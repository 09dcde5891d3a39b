/*
 * Fetches one page of the user's grades for the activity's flag, filter and page. It sends the
 * list in obj with what set to type, or 404 when the list is null.
 */
package com.jl.sh1.mine;

import java.util.List;

import app.api.ShopApi;
import bean.GradeItem;

/**
 * 我的评价：加载一页（type 0 从第一页刷新，1 加载下一页）
 */
class ReputationLoadTask implements Runnable {

	final MyReputationActivity activity;
	private final int type;

	ReputationLoadTask(MyReputationActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		List<GradeItem> list = ShopApi.getMyGrades(activity.userId, activity.flag, activity.filter, activity.page);
		activity.handler.sendMessage(activity.handler.obtainMessage(list != null ? type : 404, list));
	}
}
