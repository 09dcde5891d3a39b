/*
 * Map click handler for MapActivity: a tap on the map hides any open info window, while POI taps
 * return false and are not consumed here.
 */
package com.jl.shop;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {

	private final MapActivity activity;
	MapClickListener(MapActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	@Override
	public void onMapClick(LatLng point) {
		this.activity.baiduMap.hideInfoWindow();
	}
}
