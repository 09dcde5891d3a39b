/*
 * Opens the rules detail screen for the tapped match, passing its matchId as the "id" extra.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.MatchItem;

/**
 * 在线参赛：点击一项打开该赛事的规程详情（报名、交费）
 */
class OnlineMatchItemClickListener implements AdapterView.OnItemClickListener {
	private final TheOnlineMatchActivity activity;

	OnlineMatchItemClickListener(TheOnlineMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MatchItem item = (MatchItem) parent.getItemAtPosition(position);
		// A position whose item is null opens nothing.
		if (item != null) {
			Intent intent = new Intent(activity.getApplicationContext(), MatchRulesDeatailActivity.class);
			intent.putExtra("id", item.matchId);
			activity.startActivity(intent);
		}
	}
}
