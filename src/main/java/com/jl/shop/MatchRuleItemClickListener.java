/*
 * Opens the tapped match rule. Items of type "0" open DetailActivity with the item's link and
 * title, and any other type opens MatchRulesDeatailActivity with the link. Nothing happens while
 * the activity's rule list is empty or when the adapter returns null for the position.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.MatchRuleItem;

class MatchRuleItemClickListener implements AdapterView.OnItemClickListener {

	private final MatchRulesActivity activity;
	MatchRuleItemClickListener(MatchRulesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
		if (this.activity.rules.size() > 0) {
			// getItemAtPosition reads through the parent's adapter, so the item is whatever that
			// adapter holds at this position.
			MatchRuleItem item = (MatchRuleItem) parent
					.getItemAtPosition(position);
			if (item != null) {
				if (item.type.equals("0")) {
					Intent intent = new Intent(
							this.activity.getApplicationContext(),
							DetailActivity.class);
					intent.putExtra("link", item.link);
					intent.putExtra("", 1);
					intent.putExtra("", "1");
					intent.putExtra("", item.title);
					intent.putExtra("", 1);
					intent.putExtra("", 1);
					intent.putExtra("", true);
					this.activity.startActivity(intent);
				} else {
					Intent intent = new Intent(
							this.activity.getApplicationContext(),
							MatchRulesDeatailActivity.class);
					intent.putExtra("", item.link);
					this.activity.startActivity(intent);
				}
			}
		}
	}
}
