/*
 * Holds one cart line with its shop, price, quantity, subtotal and selection flags; strings start
 * empty and subtotal at zero, so none is null on a new item.
 */
package model;

import java.math.BigDecimal;

/**
 * 购物车商品：所属店铺、商品、单价、数量、小计，以及商品与店铺的选中状态
 */
public class CartItem {
	public String shopId = "";
	public String shopName = "";
	public String productId = "";
	public String productName = "";
	public String imageUrl = "";
	public String price = "";
	public String number = "";
	public BigDecimal subtotal = new BigDecimal(0);
	public boolean itemSelected;
	public boolean shopSelected;

	// cart
	/** 所选的规格等附加项（结算时带给确认订单页） */
	public String extraValue = "";

	// shop
	/** 所选规格的编号 */
	public String guigeId = "";
	/** 店铺有优惠券、红包时为 1（商城购物车的行显示“领券”） */
	public int couponFlag;
	public int voucherFlag;
	/** 库存，数量输入框的上限 */
	public int stock = Integer.MAX_VALUE;
	/** 结算前核对时缺货，行上显示提示 */
	public boolean outOfStock;
}
