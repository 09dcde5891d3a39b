/*
 * Holds a result code and reason, plus the top-level ClassifyItem list when the three-argument
 * constructor is used; the two-argument form leaves items null.
 */
package model;

import java.util.List;

import bean.ClassifyItem;

/**
 * 商品分类：结果码、原因与一级分类列表
 */
public class CategoryItem {
	public String code;
	public String reason;
	public List<ClassifyItem> items;

	public CategoryItem(String code, String reason) {
		this.code = code;
		this.reason = reason;
	}

	public CategoryItem(String code, String reason, List<ClassifyItem> items) {
		this(code, reason);
		this.items = items;
	}
}
