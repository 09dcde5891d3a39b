/*
 * Pairs a display name with its id; the constructor takes the name first, then the id.
 */
package model;

/**
 * 地区/分类项：名称、编号
 */
public class AreaItem {
	public String name;
	public String id;

	public AreaItem(String name, String id) {
		this.name = name;
		this.id = id;
	}
}
