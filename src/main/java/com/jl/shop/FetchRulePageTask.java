/*
 * Background job that fetches one page of match rules using MatchRulesActivity's current filters
 * and reports the outcome to its handler. The response is stored in activity.pageInfo before any
 * message is sent, because the handler later parses its total. On success the rule list is sent.
 * Otherwise the job sends 3 when the list is null, 403 when the code is non-zero, and 404 when
 * nothing comes back.
 */
package com.jl.shop;

import java.util.List;

import app.api.ShopApi;
import model.MatchRuleItem;

class FetchRulePageTask implements Runnable {
	/**
	 * A mode other than 0 or 1 sends no message when rules arrive.
	 */
	private final int mode, page;
	final MatchRulesActivity activity;
	FetchRulePageTask(MatchRulesActivity activity, int page, int mode) {
		this.activity = activity;
		this.mode = mode;
		this.page = page;
	}

	@Override
	public void run() {
		activity.pageInfo = ShopApi.getRuleList(
				activity.year,
				activity.season,
				activity.area,
				activity.sort,
				activity.page,
				this.activity.getApplicationContext(), this.page);
		if (activity.pageInfo != null) {
			if (activity.pageInfo.code == 0) {

				List<MatchRuleItem> rules = activity.pageInfo.rules;
				if (rules != null) {

					// mode 0 sends 1 (the handler replaces the list), mode 1 sends 2 (it appends the next page)
					if (mode == 0) {
						activity.handler.obtainMessage(1, rules).sendToTarget();
					} else if (mode == 1) {
						activity.handler.obtainMessage(2, rules).sendToTarget();
					}
				} else {
					activity.handler.sendEmptyMessage(3);
				}
			} else {
				activity.handler.sendEmptyMessage(403);
			}
		} else {
			activity.handler.sendEmptyMessage(404);
		}
	}
}
