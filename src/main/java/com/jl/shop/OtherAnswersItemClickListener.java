/*
 * Opens ForumDetailActivity for the tapped answer and passes the item's id and title as extras.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import model.ForumItem;

class OtherAnswersItemClickListener implements OnItemClickListener {
	final OtherAnsweresActivity activity;

	OtherAnswersItemClickListener(OtherAnsweresActivity ac) {
		super();
		activity = ac;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is looked up twice. This null check guards the cast and the field reads below,
		// so positions with no item do nothing.
		if (parent.getAdapter().getItem(position) != null) {
			ForumItem item = (ForumItem) parent.getAdapter().getItem(position);
			Intent intent = new Intent(activity.getApplicationContext(),
					ForumDetailActivity.class);
			intent.putExtra("", item.id);
			intent.putExtra("fName", item.title);
			activity.startActivity(intent);
		}
	}
}
