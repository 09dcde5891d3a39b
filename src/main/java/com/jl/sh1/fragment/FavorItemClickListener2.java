/*
 * Opens ShopActivity for a tapped coupon, passing its id as ztid, but only when the coupon's type
 * is 0. Other types and null rows do nothing.
 */
package com.jl.sh1.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.shop.model.Coupon;
import com.jl.sh1.geye.ShopActivity;

class FavorItemClickListener2 implements AdapterView.OnItemClickListener {
    final FavorFragment2 fragment;

	FavorItemClickListener2(FavorFragment2 favorFragment2) {
		super();
		fragment = favorFragment2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Coupon item = (Coupon) parent.getItemAtPosition(position);
		if (item != null && item.type == 0) {
			Intent it = new Intent(fragment.getActivity(), ShopActivity.class);
			it.putExtra("ztid", item.id);
			fragment.startActivity(it);
		}
	}

}
