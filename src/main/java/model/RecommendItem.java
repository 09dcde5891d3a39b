/*
 * One recommended product. The constructor copies nine strings. total is never set there: it holds
 * the list count and is assigned separately, usually on the first item.
 */
package model;

/**
 * 推荐商品：图片、名称、编号、价格、购买方式与标记、店铺编号、链接、简介；total 为列表总数
 */
public class RecommendItem {
	public String imageUrl;
	public String name;
	public String id;
	public String price;
	public String buy;
	public String buyFlag;
	public String nid;
	public String link;
	public String memo;
	public String total;

	/**
	 * The title parameter is stored in name; total is left null.
	 */
	public RecommendItem(String imageUrl, String title, String id, String price, String buy, String buyFlag,
			String nid, String link, String memo) {
		this.imageUrl = imageUrl;
		this.name = title;
		this.id = id;
		this.price = price;
		this.buy = buy;
		this.buyFlag = buyFlag;
		this.nid = nid;
		this.link = link;
		this.memo = memo;
	}
}
