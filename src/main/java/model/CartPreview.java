/*
 * Holds the confirm-order data for a cart checkout. Amounts start at "0" and strings start empty,
 * and shop and both lists are created up front, so only address and promotion can be null on a new
 * instance.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import app.shop.model.Coupon;
import promotion.MjsInfo;

/**
 * 购物车结算的确认订单：合计、包邮时的合计（不含运费）、运费、默认收货地址、店铺、商品、店铺的满减送活动与可用的优惠券
 */
public class CartPreview {
	public String code = "";
	public String message = "";
	public String totalPrice = "0";
	public String freeShippingTotal = "0";
	public String sendFee = "0";
	public Address address;
	public CartItem shop = new CartItem();
	public List<CartProduct> products = new ArrayList<CartProduct>();
	public MjsInfo promotion;
	public List<Coupon> coupons = new ArrayList<Coupon>();
}
