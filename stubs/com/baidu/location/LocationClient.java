// Stand-in for the Baidu location SDK (a device service, not rebuilt here): start() reports the position that the
// system property "baidu.location" gives ("latitude,longitude,province,city,district,street,number"), or a failed fix without it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	/** Reports one fix to the listeners on the main thread. */
	public void start() {
		started = true;
		final BDLocation location = read(System.getProperty("baidu.location"), option.needAddress);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	static BDLocation read(String setting, boolean withAddress) {
		BDLocation location = new BDLocation();
		if (setting == null || setting.trim().length() == 0) {
			return location;
		}
		String[] parts = setting.split(",", -1);
		location.locType = BDLocation.TypeNetWorkLocation;
		location.latitude = Double.parseDouble(parts[0].trim());
		location.longitude = Double.parseDouble(parts[1].trim());
		if (withAddress && parts.length >= 7) {
			location.province = parts[2];
			location.city = parts[3];
			location.district = parts[4];
			location.street = parts[5];
			location.streetNumber = parts[6];
		}
		return location;
	}
}
