// Stand-in for the Baidu location SDK (a device service, not rebuilt here): one fix, as LocationClient reads it from its setting.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkException = 63;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	int locType = TypeCriteriaException;
	double latitude;
	double longitude;
	String province;
	String city;
	String district;
	String street;
	String streetNumber;
	private final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Radius, speed, satellites, altitude, direction and operator are fixed zeros in this stub,
	 * while the Baidu SDK reports them from the fix where it has them.
	 */
	public float getRadius() {
		return 0f;
	}

	public String getTime() {
		return time;
	}

	public float getSpeed() {
		return 0f;
	}

	public int getSatelliteNumber() {
		return 0;
	}

	public double getAltitude() {
		return 0d;
	}

	public float getDirection() {
		return 0f;
	}

	public int getOperators() {
		return 0;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	public String getAddrStr() {
		return city == null ? null : province + city + district + street + streetNumber;
	}

	public String getLocationDescribe() {
		return street;
	}

	public List<Poi> getPoiList() {
		return null;
	}
}
