/*
 * One map marker; name and id default to empty strings, but the constructor overwrites both with
 * whatever it is given, including null.
 */
package model;

/**
 * 地图上的一个点：纬度、经度、名称、编号（公棚编号，无则为空）
 */
public class MapPoint {
	public double latitude;
	public double longitude;
	public String name = "";
	public String id = "";

	public MapPoint(double latitude, double longitude, String name, String id) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.name = name;
		this.id = id;
	}
}
