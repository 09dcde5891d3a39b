/*
 * Opens SubjectDetailActivity for a tapped subject, passing the item's name and id as intent
 * extras.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.SubjectItem;

/** Navigates to the subject detail screen. */
class SubjectItemClickListener implements AdapterView.OnItemClickListener {
final ZtSubjectActivity activity;
SubjectItemClickListener(ZtSubjectActivity activity) {
	this.activity = activity;
	}

public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
	SubjectItem item = (SubjectItem) parent
			.getItemAtPosition(position);
	// A null row does nothing; the intent is built on the application context but started from the
	// activity.
	if (item != null) {
		Intent intent = new Intent(activity.getApplicationContext(),
				SubjectDetailActivity.class).putExtra("name",
				item.name).putExtra("", item.id);
		activity.startActivity(intent);
	}
	}
}
