package model;

/**
 * 比赛规程列表的一项：type 为 "0" 时以网页 link 打开，否则打开规程详情
 */
public class MatchRuleItem {
	public String id;
	public String title;
	public String totalPrize;
	public String championPrize;
	/** "1" 可预定报名 */
	public String reserveFlag;
	public String time;
	public String price;
	public String type;
	public String link;
}
