/*
 * Field-only holder; enabled and satisfied start as "0" and the texts as empty, so an unfilled
 * instance reads as an inactive, unmet offer.
 */
package promotion;

/**
 * 店铺的满减送活动：是否开启("1")、本单是否满足("1")、类型("1" 满减、"2" 包邮)，及满足时显示的包邮与满减说明
 */
public class MjsInfo {
	public String enabled = "0";
	public String satisfied = "0";
	public String type = "";
	public String freeShippingText = "";
	public String offerText = "";
}
