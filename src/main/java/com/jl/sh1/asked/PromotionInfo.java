package com.jl.sh1.asked;

import app.data.RemoteApi;
import prefs.EncryptedPreferences;

/** 取问题详情（state 0 读缓存，1 联网），交给 handler：0 显示，404 失败 */
class PromotionInfo implements Runnable {
	final AskDetailActivity activity;
	private final int state;

	PromotionInfo(AskDetailActivity activity, int state) {
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void run() {
		String userId = new EncryptedPreferences(activity.getApplicationContext()).getString("USERID", "");
		activity.askItem = RemoteApi.getAskDetail(state, activity.getApplicationContext(), AskDetailActivity.askId, userId);
		activity.handler.sendEmptyMessage(activity.askItem != null ? 0 : 404);
	}
}
