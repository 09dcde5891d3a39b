/*
 * Field-only entry; price, status and remaining stay as received text, and every field starts
 * null.
 */
package model;

/**
 * 在线参赛列表的一项：公棚编号、赛事编号、名称、赛事标题、参赛费、状态、剩余羽数与图片
 */
public class MatchItem {
	/** 公棚编号 */
	public String id;
	/** 赛事（规程）编号 */
	public String matchId;
	public String name;
	public String title;
	public String price;
	public String status;
	public String remaining;
	public String imageUrl;
}
