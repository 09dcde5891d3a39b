/*
 * Background job that loads the rule detail for the activity's id into activity.detail.
 * RuleDetailHandler then gets 0 when the detail is non-null and 404 otherwise.
 */
package com.jl.shop;

import app.api.ShopApi;

class LoadRuleDetailTask implements Runnable {

	private final MatchRulesDeatailActivity activity;
	LoadRuleDetailTask(MatchRulesDeatailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {

		this.activity.detail = ShopApi.getRaceDetail(this.activity.id);
		if (activity.detail != null) {
			this.activity.handler.sendEmptyMessage(0);
		} else {
			this.activity.handler.sendEmptyMessage(404);
		}
	}
}
