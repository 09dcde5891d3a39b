/*
 * Holds one banner image with its jump target, filled by one of two constructors. One sets
 * intentFlag, intentId, jumpUrl and webUrl; the other sets link, type and id. Each leaves the
 * other's fields null, so readers must check which set is present.
 */
package model;

/**
 * 广告图：图片、跳转类型与编号、跳转地址、网页链接
 */
public class Banner {
	public String imageUrl;
	public String intentFlag;
	public String intentId;
	public String jumpUrl;
	public String webUrl;
	/** 链接、打开方式（"0" 到 "4"）、编号 */
	public String link;
	public String type;
	public String id;

	public Banner(String imageUrl, String intentFlag, String intentId, String jumpUrl, String webUrl) {
		this.imageUrl = imageUrl;
		this.intentFlag = intentFlag;
		this.intentId = intentId;
		this.jumpUrl = jumpUrl;
		this.webUrl = webUrl;
	}

	public Banner(String imageUrl, String link, String type, String id) {
		this.imageUrl = imageUrl;
		this.link = link;
		this.type = type;
		this.id = id;
	}
}
