/*
 * Item click listener that opens LocalShopDetailActivity for the clicked LocalShopInfo, passing
 * its id as the "id" extra.
 */
package com.jl.sh1.geye;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.shop.model.LocalShopInfo;

/** A nearby shop under the detail opens its own detail. */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final LocalShopDetailActivity activity;

	ImageItemClickListener(LocalShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LocalShopInfo item = (LocalShopInfo) parent.getItemAtPosition(position);
		// A null item opens nothing. Any other item must be a LocalShopInfo, or the cast above
		// throws.
		if (item != null) {
			activity.startActivity(new Intent(activity, LocalShopDetailActivity.class).putExtra("id", item.id));
		}
	}
}
