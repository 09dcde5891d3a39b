/*
 * Opens another ZTDetailActivity for the tapped recommendation. It passes the buy flag, goods id,
 * extra id and buy value, with flag fixed at 1, and ignores null items.
 */
package com.jl.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.GalleryRecommend;

class ZTItemClickListener implements AdapterView.OnItemClickListener {
	final ZTDetailActivity activity;

	ZTItemClickListener(ZTDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GalleryRecommend recommend = (GalleryRecommend) parent
				.getItemAtPosition(position);
		if (recommend != null) {
			Intent jumpIntent = new Intent(activity, ZTDetailActivity.class);
			// buyFlag must be a decimal integer string, so "2" becomes 2; any other text throws
			// NumberFormatException.
			jumpIntent.putExtra("buyflag", Integer.parseInt(recommend.buyFlag));
			jumpIntent.putExtra("", recommend.goodsId);
			jumpIntent.putExtra("flag", 1);
			jumpIntent.putExtra("", recommend.extraId);
			jumpIntent.putExtra("buy", recommend.buy);
			activity.startActivity(jumpIntent);
		}
	}
}
