/*
 * Receives geocoder callbacks for a MapActivity. Only reverse-geocode results are used: the
 * resolved address is stored on the activity and shown in its location text view.
 */
package com.jl.shop;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class AddressGeoCoderListener implements OnGetGeoCoderResultListener {

	private final MapActivity activity;
	AddressGeoCoderListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		activity.address = result.getAddress();
		activity.localLocationText.setText(activity.address);
	}

}
