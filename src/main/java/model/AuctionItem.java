/*
 * Holds one bid row as four strings that the constructor stores unchanged, in the order name,
 * price, time, state.
 */
package model;

/**
 * 出价记录：出价人、价格、时间、状态（领先/出局）
 */
public class AuctionItem {
	public String name;
	public String price;
	public String time;
	public String state;
	/** 列表四栏：名称、价格、时间、状态 */

	public AuctionItem(String name, String price, String time, String state) {
		this.name = name;
		this.price = price;
		this.time = time;
		this.state = state;
	}
}
