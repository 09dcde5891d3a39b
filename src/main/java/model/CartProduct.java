/*
 * Holds one checkout line; every field is a string that starts empty, so none is null on a new
 * instance.
 */
package model;

/**
 * 购物车结算时的一件商品：数量、单价、名称、图片、配送方式编号与运费、小计（展厅按单价，商城按所选规格的单价）、
 * 规格名称与 sku 编号
 */
public class CartProduct {
	public String count = "";
	public String price = "";
	public String name = "";
	public String imageUrl = "";
	public String deliverId = "";
	public String sendFee = "";
	public String subtotal = "";
	public String specSubtotal = "";
	public String specName = "";
	public String skuId = "";
}
