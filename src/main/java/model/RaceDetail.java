/*
 * Field-only detail of one race rule set; code is an int while prices, counts, times and balance
 * stay text, and every field starts null or 0.
 */
package model;

/**
 * 公棚比赛规程详情
 */
public class RaceDetail {
	public int code;
	public String msg;
	public String title;
	public String price;
	public String totalCount;
	public String totalPrize;
	public String championPrize;
	public String signUpTime;
	public String payTime;
	public String feedFee;
	public String deliveryAddress;
	public String deliveryPhone;
	public String deliveryNote;
	public String imageUrl;
	/** 进行中、交费中，或其他不可报名的状态 */
	public String status;
	/** 账户余额 */
	public String balance;
}
