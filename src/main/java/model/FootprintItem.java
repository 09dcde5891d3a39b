/*
 * Holds a browsing-history product or a bare result, filled by one of three constructors. The full
 * one sets code, message and the product fields; the two-argument one sets only code and message;
 * the four-argument one sets name, image, price and id. buy is set by none of them.
 */
package model;

/**
 * 足迹商品：结果码、名称、图片、店铺、价格、说明、分类、积分与购买状态
 */
public class FootprintItem {
	public String code;
	public String message;
	public String name;
	public String imageUrl;
	public String shopName;
	public String marketPrice;
	public String price;
	public String groupPrice;
	public String creditPrice;
	public String desc;
	public String category;
	public String flashSale;
	public String credits;
	public String buyCount;
	public String shopId;
	public String buyFlag;
	public String id;
	public String buy;

	public FootprintItem(String code, String message, String name, String imageUrl, String shopName, String marketPrice, String price, String groupPrice, String creditPrice, String desc, String category, String flashSale, String credits, String buyCount, String shopId, String buyFlag) {
		this.code = code;
		this.message = message;
		this.name = name;
		this.imageUrl = imageUrl;
		this.shopName = shopName;
		this.marketPrice = marketPrice;
		this.price = price;
		this.groupPrice = groupPrice;
		this.creditPrice = creditPrice;
		this.desc = desc;
		this.category = category;
		this.flashSale = flashSale;
		this.credits = credits;
		this.buyCount = buyCount;
		this.shopId = shopId;
		this.buyFlag = buyFlag;
	}

	/**
	 * Result-only form: every product field stays null.
	 */
	public FootprintItem(String code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Short product form: the only constructor that sets id; code and message stay null.
	 */
	public FootprintItem(String name, String imageUrl, String price, String id) {
		this.name = name;
		this.imageUrl = imageUrl;
		this.price = price;
		this.id = id;
	}
}
