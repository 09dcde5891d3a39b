package bean;

/**
 * 展厅商家的资料：名称、联系方式、简介、所在地、等级、开通年数、展示羽数、信用图标、是否有拍卖专题、是否已关注
 */
public class ShopDetail {
	public String shopName;
	public String tel;
	public String email;
	public String fax;
	public String address;
	public String web;
	public String intro;
	public String city;
	public String level;
	public String openYear;
	public String showNum;
	public String creditIcon;
	/** "1" 表示有拍卖专题 */
	public String hasAuction;
	public boolean isCollected;
}
