/*
 * Public-field holder for a shop's details: id, name, address, intro, mobile number, images,
 * coordinates, nearby shops, a collected flag, an int add flag and a username, all set once by the
 * single constructor.
 */
package app.shop.model;

import java.util.List;

public class ProductDetail {
	public long shopId;

	public String name;

	public String address;

	public String intro;

	public String mobile;

	public List<String> images;

	/**
	 * Latitude and longitude are kept as strings, so callers must parse them before doing any
	 * arithmetic.
	 */
	public String latitude;

	public String longitude;

	public List<LocalShopInfo> nearShops;

	public boolean isCollected;

	public int addFlag;

	public String username;

	public ProductDetail(long shopId, String name, String address, String intro, String mobile, String latitude, String longitude,
			List<String> images, List<LocalShopInfo> nearShops, boolean isCollected, int addFlag, String username) {
		this.shopId = shopId;
		this.name = name;
		this.address = address;
		this.intro = intro;
		this.mobile = mobile;
		this.images = images;
		this.latitude = latitude;
		this.longitude = longitude;
		this.nearShops = nearShops;
		this.isCollected = isCollected;
		this.addFlag = addFlag;
		this.username = username;
	}
}
