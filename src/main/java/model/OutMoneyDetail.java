/*
 * Detail of one auction refund with its reply thread. The constructor fills every field except
 * orderUserId, which must be assigned afterwards if it is needed. Amounts and times stay as text.
 */
package model;

import java.util.List;

/**
 * 拍卖退款详情：编号、订单、金额、买卖双方说明与时间、撤销与留言
 */
public class OutMoneyDetail {
	public String refundId;
	public String orderNo;
	public String totalPrice;
	/**
	 * Filled from the constructor's buyerName parameter; the field name says user, the value is
	 * the buyer.
	 */
	public String userName;
	public String buyPrice;
	public String status;
	public String applyTime;
	public String applyExplain;
	public String result;
	public String sellerName;
	public String rejectReason;
	public String replyTime;
	public String sellerFee;
	public String replyExplain;
	public String actualRefund;
	public String cancelTime;
	public String cancelExplain;
	public List<ComplaintReply> replies;
	/**
	 * Not a constructor parameter; stays null until assigned separately.
	 */
	public String orderUserId;

	/**
	 * Eighteen positional arguments, seventeen of them Strings, so order mistakes compile
	 * silently. buyerName is stored in userName.
	 */
	public OutMoneyDetail(String refundId, String orderNo, String totalPrice, String buyerName, String buyPrice, String status, String applyTime, String applyExplain, String result, String sellerName, String rejectReason, String replyTime, String sellerFee, String replyExplain, String actualRefund, String cancelTime, String cancelExplain, List<ComplaintReply> replies) {
		this.refundId = refundId;
		this.orderNo = orderNo;
		this.totalPrice = totalPrice;
		this.userName = buyerName;
		this.buyPrice = buyPrice;
		this.status = status;
		this.applyTime = applyTime;
		this.applyExplain = applyExplain;
		this.result = result;
		this.sellerName = sellerName;
		this.rejectReason = rejectReason;
		this.replyTime = replyTime;
		this.sellerFee = sellerFee;
		this.replyExplain = replyExplain;
		this.actualRefund = actualRefund;
		this.cancelTime = cancelTime;
		this.cancelExplain = cancelExplain;
		// The list reference itself is kept, so later changes to the caller's list show up here.
		this.replies = replies;
	}
}
