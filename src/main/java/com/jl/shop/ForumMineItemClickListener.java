/*
 * A tap on a post opens ForumDetailActivity, passing the post's forumId as "fId" and its essence
 * flag as "isjinghua".
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.ForumItem;

/** Opens the tapped post's detail. */
class ForumMineItemClickListener implements AdapterView.OnItemClickListener {
	private final ForumMineActivity activity;

	ForumMineItemClickListener(ForumMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ForumItem item = (ForumItem) parent.getItemAtPosition(position);
		// getItemAtPosition can return null for a row without data, and such a tap is ignored.
		if (item != null) {
			Intent intent = new Intent(activity.getApplicationContext(), ForumDetailActivity.class);
			intent.putExtra("fId", item.forumId);
			intent.putExtra("isjinghua", item.essence);
			activity.startActivity(intent);
		}
	}
}
