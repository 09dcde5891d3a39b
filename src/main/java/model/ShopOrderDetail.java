/*
 * Field-only detail of one shop order with its products. Almost every field starts as "" or "0",
 * so screens can show it without null checks. discountType is the only field with no initializer.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单详情：结果码与提示、订单与收货信息、各时间、物流、店铺与客服、优惠、退款与投诉状态、余额，以及商品
 */
public class ShopOrderDetail {
	public String resultCode = "";
	public String message = "";
	public String orderNo = "";
	public String status = "";
	public String shopName = "";
	/**
	 * Defaults to "0" rather than empty, like amount, balance and the status flags below.
	 */
	public String shopType = "0";
	public String shopId = "";
	public String serviceUserId = "";
	public String totalPrice = "";
	public String amount = "0";
	public String receiver = "";
	public String phone = "";
	public String address = "";
	public String payType = "";
	public String delivery = "";
	public String remark = "";
	public String createTime = "";
	public String quantity = "";
	public String payTime = "";
	public String deliverTime = "";
	public String finishTime = "";
	public String closeTime = "";
	public String spec = "";
	public String specNote = "";
	public String logistics = "";
	public String tracking = "";
	public String storeName = "";
	public String invoice = "";
	public String balanceDesc = "";
	public String balance = "0";
	public String discountAmount = "";
	/**
	 * Only field without a default; stays null until set, so check it before calling methods on
	 * it.
	 */
	public String discountType;
	/**
	 * The four flags from here start at "0", so an order the parser leaves unfilled reads as
	 * having no refund, complaint or reminder.
	 */
	public String refundApplied = "0";
	public String refundStatus = "0";
	public String complaintApplied = "0";
	public String urgeDelivery = "0";
	/**
	 * Starts empty and is filled by add calls, so iterating never meets null.
	 */
	public List<ShopOrderProduct> products = new ArrayList<ShopOrderProduct>();
}
