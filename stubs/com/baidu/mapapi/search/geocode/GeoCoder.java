// Stand-in for the Baidu geocoding service (a server that can't be had): a reverse geocode answers, on the main
// thread, with the address that the system property "baidu.geocoder" gives for the point
// ("latitude,longitude,address" entries separated by ';', a point matching within 0.001 degrees), or with no
// result where the setting names none.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location,
				lookUp(System.getProperty("baidu.geocoder"), option.location));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	static String lookUp(String setting, LatLng point) {
		if (setting == null || point == null) {
			return null;
		}
		for (String entry : setting.split(";")) {
			String[] parts = entry.split(",", 3);
			if (parts.length == 3
					&& Math.abs(Double.parseDouble(parts[0].trim()) - point.latitude) < 0.001
					&& Math.abs(Double.parseDouble(parts[1].trim()) - point.longitude) < 0.001) {
				return parts[2];
			}
		}
		return null;
	}
}
