/*
 * Handles a click on the info window that MarkerClickListener opened for the marker at index. In
 * mode 2 it launches driving directions to the activity's own latitude and longitude. Otherwise,
 * if the item's id is not empty, it opens GpHomeActivity for that item and hides the window.
 */
package com.jl.shop;

import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.map.InfoWindow;
import com.jl.sh1.gongpeng.GpHomeActivity;

class MarkerInfoClickListener implements InfoWindow.OnInfoWindowClickListener {

	private final int index;
	final MarkerClickListener owner;

	MarkerInfoClickListener(MarkerClickListener owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onInfoWindowClick() {
		if (owner.activity.mode == 2) {
			Intent it = new Intent();
			it.setData(Uri
					.parse("baidumap://map/direction?region=&origin=&destination="+ owner.activity.latitude +","+ owner.activity.longitude +"&mode=driving"));
			owner.activity.startActivity(it);
		} else {
			if (!owner.activity.items.get(index).id.equals("")) {
				Intent intent = new Intent(
						owner.activity.getApplicationContext(), GpHomeActivity.class);
				intent.putExtra("", owner.activity.items.get(index).id);
				intent.putExtra("position", 0);
				owner.activity.startActivity(intent);
				owner.activity.baiduMap.hideInfoWindow();
			}
		}
	}
}
