/*
 * One promotion entry. The constructor copies five strings in parameter order. Nothing is checked,
 * so a null argument stays null.
 */
package model;

/**
 * 首页促销入口：标题、副标题、图片、接口、打开页编号
 */
public class SubCategoryItem {
	public String title;
	public String subtitle;
	public String imageUrl;
	public String api;
	public String id;

	public SubCategoryItem(String title, String subtitle, String imageUrl, String api, String id) {
		this.title = title;
		this.subtitle = subtitle;
		this.imageUrl = imageUrl;
		this.api = api;
		this.id = id;
	}
}
