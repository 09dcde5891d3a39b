/*
 * Item click listener for the shop list that opens LocalShopDetailActivity for the clicked
 * LocalShopInfo, passing its id as the "id" extra.
 */
package com.jl.sh1.geye;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.shop.model.LocalShopInfo;

/** An added shop opens its detail. */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final LocalListActivity activity;

	ItemClickListener(LocalListActivity activity) {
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
