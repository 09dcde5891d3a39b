/*
 * Holds three account amounts as strings, each "0" until set.
 */
package model;

/**
 * 绿宝账户：余额、交易资金与拍卖资金（金额可带千分位逗号）
 */
public class AccountInfo {
	public String balance = "0";
	public String transactionAmount = "0";
	public String auctionAmount = "0";
}
