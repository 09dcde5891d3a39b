/*
 * Opens an info window for a tapped marker on MapActivity's map. It builds a black label button,
 * plus a blue button in mode 2. It then finds the tapped marker's index in activity.markers and
 * uses the item at the same index in activity.items, both for the label and for the
 * MarkerInfoClickListener that handles clicks on the window.
 */
package com.jl.shop;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import app.api.ToastUtil;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final MapActivity activity;
	MarkerClickListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		LinearLayout viewCache = new LinearLayout(activity);
		viewCache.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Button button = new Button(activity.getApplicationContext());
		button.setBackgroundResource(R.color.black);
		button.setTextColor(activity.getResources().getColor(R.color.white));
		viewCache.addView(button);
		if (activity.mode == 2) {
			Button button1 = new Button(
					activity.getApplicationContext());
			button1.setBackgroundResource(R.color.blue);
			button1.setTextColor(activity.getResources().getColor(R.color.white));
			button1.setText("");
			viewCache.addView(button1);
		}
		// Both branches return true, whether or not a matching marker was found.
		if (activity.items.size() > 0) {
			for (int i = 0; i < activity.markers.size(); i++) {
				// Markers are matched by reference, so a marker missing from the list leaves no
				// window shown.
				if (marker == activity.markers.get(i)) {
					button.setText(activity.items.get(i).name);

					InfoWindow.OnInfoWindowClickListener listener = new MarkerInfoClickListener(this, i);
					LatLng position = marker.getPosition();
					activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(viewCache), position, ToastUtil.dip2px(activity.getApplicationContext(), -30.0F), listener);
					activity.baiduMap.showInfoWindow(activity.infoWindow);
				}
			}
			return true;
		} else {
			return true;
		}
	}
}
