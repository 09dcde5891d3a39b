/*
 * Value holder for one refund agreement. The single constructor takes seventeen Strings and copies
 * each into the field of the same meaning, in the same order. Nothing is parsed, so flags, amounts
 * and times stay as the text they were given.
 */
package model;

/**
 * 退款协议：编号、订单号、是否收货、买卖双方、原因、金额、说明、状态与时间
 */
public class OrderDispute {
	public String disputeId;
	public String orderNo;
	public String receivedFlag;
	public String buyerName;
	public String sellerName;
	public String reason;
	public String sellerPay;
	public String explanation;
	public String buyResult;
	public String status;
	public String applyTime;
	public String sTp;
	public String oFlag;
	public String buyerNote;
	public String createTime;
	public String agreeTime;
	public String rejectReason;

	/**
	 * All parameters are Strings in field order, so swapped arguments still compile. For example
	 * buyerName and sellerName, or applyTime, createTime and agreeTime, can be crossed without any
	 * error. No argument is checked or defaulted: a null stays null.
	 */
	public OrderDispute(String disputeId, String orderNo, String receivedFlag, String buyerName, String sellerName, String reason, String sellerPay, String explanation, String buyResult, String status, String applyTime, String sTp, String oFlag, String buyerNote, String createTime, String agreeTime, String rejectReason) {
		this.disputeId = disputeId;
		this.orderNo = orderNo;
		this.receivedFlag = receivedFlag;
		this.buyerName = buyerName;
		this.sellerName = sellerName;
		this.reason = reason;
		this.sellerPay = sellerPay;
		this.explanation = explanation;
		this.buyResult = buyResult;
		this.status = status;
		this.applyTime = applyTime;
		this.sTp = sTp;
		this.oFlag = oFlag;
		this.buyerNote = buyerNote;
		this.createTime = createTime;
		this.agreeTime = agreeTime;
		this.rejectReason = rejectReason;
	}
}
