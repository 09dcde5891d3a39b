/*
 * Worker task that queries the online match list with the filters and page number held on the
 * activity. It posts the result to the activity's handler.
 */
package com.jl.shop;

import android.os.Message;

import app.api.ShopApi;
import model.MatchInfo;

/**
 * 在线参赛：按当前筛选条件加载一页（source 0 读缓存，1 请求服务器），交给 handler 在主线程更新列表
 * （mode 0 替换为 1，mode 1 追加为 2，失败 404）
 */
class OnlineMatchLoadTask implements Runnable {
	private final TheOnlineMatchActivity activity;
	private final int source;
	private final int mode;

	OnlineMatchLoadTask(TheOnlineMatchActivity activity, int source, int mode) {
		this.activity = activity;
		this.source = source;
		this.mode = mode;
	}

	@Override
	public void run() {
		// The filters are read when run() executes, so changes made after the task was queued
		// still apply.
		MatchInfo info = ShopApi.getOnlineList(activity.yearValue, activity.seasonValue, activity.areaId,
				activity.sortType, "", activity.gpId, activity.page, activity.getApplicationContext(), source);
		if (info == null) {
			activity.handler.sendEmptyMessage(404);
			return;
		}
		// The MatchInfo travels as msg.obj. Mode 0 maps to what 1, and any other mode maps to 2.
		Message msg = activity.handler.obtainMessage(mode == 0 ? 1 : 2, info);
		activity.handler.sendMessage(msg);
	}
}
