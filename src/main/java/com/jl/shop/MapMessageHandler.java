/*
 * Main-thread handler for MapActivity that turns the loaded items into map markers. Message 0 adds
 * one marker per entry of activity.items, in order, and appends each to activity.markers. This
 * keeps an index into markers equal to an index into items, which MarkerClickListener relies on.
 * When exactly one item exists, an info window opens at once over its marker. Messages 403 and 404
 * only show a toast.
 */
package com.jl.shop;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.api.ToastUtil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

@SuppressLint("HandlerLeak")
class MapMessageHandler extends Handler {

	final MapActivity activity;
	MapMessageHandler(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 404:
			ToastUtil.showToast(activity
					.getApplicationContext(), "");
			break;
		case 403:
			ToastUtil.showToast(activity
					.getApplicationContext(), "");
			break;
		case 0:
			Marker marker = null;
			for (int i = 0; i < activity.items.size(); i++) {
				LatLng point = new LatLng(
						activity.items.get(i).latitude,
						activity.items.get(i).longitude);
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.nearlocation);
				MarkerOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(9).draggable(false);
				if (option != null) {
					// If the map is gone, the handler returns midway: markers added so far stay,
					// and the info window step is skipped.
					if (activity.baiduMap == null) {
						return;
					}
					marker = (Marker) (activity.baiduMap.addOverlay(option));
					activity.markers.add(marker);
				}
			}
			// With one item, marker holds that item's marker because the loop ran exactly once.
			if (activity.items.size() == 1) {
				LinearLayout viewCache = new LinearLayout(activity);
				viewCache.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				Button button = new Button(
						activity.getApplicationContext());
				button.setBackgroundResource(R.color.black);
				button.setTextColor(activity.getResources().getColor(R.color.white));
				button.setText(activity.items.get(0).name);
				viewCache.addView(button);
				// Mode 2 adds a second button; clicks on the window go to DirectionClickListener,
				// which also acts only in mode 2.
				if (activity.mode == 2) {
					Button button1 = new Button(
							activity.getApplicationContext());
					button1.setBackgroundResource(R.color.blue);
					button1.setTextColor(activity.getResources().getColor(R.color.white));
					button1.setText("");
					viewCache.addView(button1);
				}
				DirectionClickListener listener = new DirectionClickListener(this);
				LatLng ll = marker.getPosition();
				// The -30 dp y-offset is converted to pixels with dip2px before being passed to
				// the InfoWindow at the marker's position.
				this.activity.infoWindow = new InfoWindow(
						BitmapDescriptorFactory.fromView(viewCache), ll, ToastUtil
								.dip2px(activity.getApplicationContext(),
										-30.0F), listener);
				this.activity.baiduMap.showInfoWindow(this.activity.infoWindow);
			}
			break;
		default:
			break;
		}
	}
}
