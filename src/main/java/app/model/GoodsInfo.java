package app.model;

/**
 * 店铺商品
 */
public class GoodsInfo {
	public String productId;
	public String title;
	public String imageUrl;
	public String price;
	public String hits;
	public String buy;
	public String buyFlag;
}
