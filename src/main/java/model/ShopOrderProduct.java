/*
 * One product line of a shop order; every field starts as an empty string, so unset values show
 * blank instead of null.
 */
package model;

/**
 * 商城订单里的一件商品：编号、名称、规格、单价、数量、图片
 */
public class ShopOrderProduct {
	public String id = "";
	public String name = "";
	public String spec = "";
	public String price = "";
	public String count = "";
	public String imageUrl = "";
}
