/*
 * Holds the confirm-order data for a buy-now purchase. Strings start empty, amounts and
 * numberFixed start at "0", and both lists are created up front, so only promotion can be null on
 * a new instance.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import app.shop.model.Coupon;
import promotion.MjsInfo;

/**
 * 立即购买的确认订单：商品（名称、图片、单价、所选规格、数量是否固定）、卖家、运费与配送方式、小计与合计、
 * 收货地址（没有时为空）、可用的优惠券与店铺的满减送活动
 */
public class GoodsDetail {
	public String code = "";
	public String message = "";
	public String name = "";
	public String imageUrl = "";
	public String price = "0";
	public String specValue = "";
	/** "1" 为数量固定，不能改 */
	public String numberFixed = "0";
	public String sellerName = "";
	public String sendFee = "0";
	public String deliver = "";
	public String subtotal = "0";
	public String totalPrice = "0";
	public List<Address> addresses = new ArrayList<Address>();
	public List<Coupon> coupons = new ArrayList<Coupon>();
	public MjsInfo promotion;
}
