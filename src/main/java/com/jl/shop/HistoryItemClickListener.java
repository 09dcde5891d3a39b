/*
 * Row-tap handler for the TOMSearchActivity result list.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jl.sh1.gongpeng.GpHomeActivity;

import model.MatchItem;

/** A found match opens the home page of the loft that holds it. */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final TOMSearchActivity activity;

	HistoryItemClickListener(TOMSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MatchItem item = (MatchItem) parent.getItemAtPosition(position);
		// A row with no match behind it does nothing.
		if (item != null) {
			// Opens the loft page for the match's id, with "position" set to 0.
			activity.startActivity(new Intent(activity, GpHomeActivity.class).putExtra("id", item.id).putExtra("position", 0));
		}
	}
}
