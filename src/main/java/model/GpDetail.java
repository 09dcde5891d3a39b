/*
 * Holds a loft, association, club or individual loft's profile as public fields with no
 * constructor, so the booleans start false, showBottom at 0 and the strings null.
 */
package model;

/**
 * 公棚、协会、俱乐部或鸽舍的资料
 */
public class GpDetail {
	public String id;
	public String name;
	public String gpName;
	/** 1 公棚 2 协会 3 俱乐部 4 鸽舍 */
	public String type;
	public String followId;
	public String level;
	public String iconUrl;
	public String bannerUrl;
	public String phone;
	public String url;
	public boolean isGp;
	public boolean hasNotice;
	public String noticeText;
	public String noticeUrl;
	public int showBottom;
}
