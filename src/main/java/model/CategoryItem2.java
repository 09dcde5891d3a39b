/*
 * Holds one home-page category entry as four strings that the constructor stores unchanged, in the
 * order image URL, title, api, id.
 */
package model;

/**
 * 首页分类入口：图片、标题、接口、打开页编号
 */
public class CategoryItem2 {
	public String imageUrl;
	public String title;
	public String api;
	public String id;

	public CategoryItem2(String imageUrl, String title, String api, String id) {
		this.imageUrl = imageUrl;
		this.title = title;
		this.api = api;
		this.id = id;
	}
}
