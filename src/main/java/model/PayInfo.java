/*
 * Field-only holder; amounts start as "0" and text fields as empty, so an unfilled instance reads
 * as zero and blank, never null.
 */
package model;

/**
 * 结算订单的支付信息：订单号、类别、订单金额、会员名与账户余额（金额可带千分位逗号）
 */
public class PayInfo {
	public String orderNo = "";
	public String kind = "";
	public String orderAmount = "0";
	public String userName = "";
	public String balance = "0";
}
