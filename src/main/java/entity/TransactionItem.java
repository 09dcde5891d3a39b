/*
 * Holds one ledger entry's time, remark, amount and balance, each empty rather than null by
 * default.
 */
package entity;

/**
 * 财务流水的一条：时间、说明、金额（收入为正，支出为负）、结余
 */
public class TransactionItem {
	public String time = "";
	public String remark = "";
	public String amount = "";
	public String balance = "";
}
