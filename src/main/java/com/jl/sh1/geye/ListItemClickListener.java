/*
 * Opens the product detail screen for a tapped row, passing the product's id, buy flag and buy
 * value as extras.
 */
package com.jl.sh1.geye;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import bean.ProductItem;
import com.jl.shop.ZTDetailActivity;

/** A product row opens its detail, as the shop home's rows do. */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final GeyeClassifyListActivity activity;

	ListItemClickListener(GeyeClassifyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows whose item isn't a ProductItem, such as header or footer views, do nothing.
		if (item instanceof ProductItem) {
			ProductItem product = (ProductItem) item;
			Intent intent = new Intent(activity, ZTDetailActivity.class);
			// buyFlag is a string; a non-numeric value throws NumberFormatException here.
			intent.putExtra("buyflag", Integer.parseInt(product.buyFlag));
			intent.putExtra("id", product.id);
			intent.putExtra("flag", 2);
			intent.putExtra("nid", product.id);
			intent.putExtra("buy", product.buy);
			activity.startActivity(intent);
		}
	}
}
