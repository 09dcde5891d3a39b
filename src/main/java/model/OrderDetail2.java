/*
 * Detail of one boarding order with its delivered birds. Every String field starts null. items
 * starts as an empty ArrayList, so a detail with no birds still iterates safely.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * 寄养（交鸽）订单详情：订单号、状态、公棚与比赛规则、时间、联系人、费用，以及所交各羽
 */
public class OrderDetail2 {
	public String orderNo;
	/** 0 待确认，1 交易成功，3 待付款，-1 关闭 */
	public String status;
	public String now;
	public String gpId;
	public String shopName;
	public String startTime;
	public String endTime;
	public String matchId;
	public String matchRuleName;
	public String productName;
	public String quantity;
	public String validStart;
	public String validEnd;
	public String address;
	public String contact;
	public String phone;
	public String price;
	public String feather;
	public String payMethod;
	public String points;
	public String discount;
	public String amount;
	public String amountNote;
	public String remark;
	public String extraNote;
	public String balance;
	/**
	 * Filled after construction by add calls, so the list is created here rather than left null.
	 */
	public List<JgItem> items = new ArrayList<JgItem>();
}
