/*
 * Plain value object for one hot-sell entry; the constructor copies all seven strings in parameter
 * order, unchecked, so price stays text.
 */
package model;

/**
 * 热卖商品：图片、名称、编号、价格、购买方式与标记、店铺编号
 */
public class HotItem {
	public String imageUrl;
	public String name;
	public String id;
	public String price;
	public String buy;
	public String buyFlag;
	public String nid;

	public HotItem(String imageUrl, String name, String id, String price, String buy, String buyFlag, String nid) {
		this.imageUrl = imageUrl;
		this.name = name;
		this.id = id;
		this.price = price;
		this.buy = buy;
		this.buyFlag = buyFlag;
		this.nid = nid;
	}
}
