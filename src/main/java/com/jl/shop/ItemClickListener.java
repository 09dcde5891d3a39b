/*
 * Row-tap handler for the product list of EshopOrderDetailActivity.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.ShopOrderProduct;

/**
 * 订单商品行: 打开该商品的详情 (商城商品)
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	private final EshopOrderDetailActivity activity;

	ItemClickListener(EshopOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShopOrderProduct product = (ShopOrderProduct) parent.getItemAtPosition(position);
		// Builds the intent with the application context but starts it from the activity, so the
		// detail screen opens in the activity's task.
		Intent intent = new Intent(activity.getApplicationContext(), ZTDetailActivity.class);
		intent.putExtra("id", product.id);
		intent.putExtra("flag", 2);
		activity.startActivity(intent);
	}
}
