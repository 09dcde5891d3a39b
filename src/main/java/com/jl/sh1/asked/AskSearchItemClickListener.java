/*
 * Opens AskDetailActivity for a tapped search result, passing the item's id under the extra key
 * newsid.
 */
package com.jl.sh1.asked;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.AskItem;

class AskSearchItemClickListener implements AdapterView.OnItemClickListener {
	final AskSearchActivity activity;

	AskSearchItemClickListener(final AskSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the list's adapter, so the cast relies on that adapter holding
		// AskItem objects; a null item is skipped.
		AskItem item = (AskItem) parent.getItemAtPosition(position);
		if (item != null) {
			Intent intent = new Intent(activity.getApplicationContext(),
					AskDetailActivity.class);
			intent.putExtra("newsid", item.id);
			activity.startActivity(intent);
		}
	}

}
