package app.shop.model;

import java.util.List;

public class CategoryNode {
	public int code;

	public String name;

	public String title;

	public String subtitle;

	public List<CategoryNode> children;

	public String value;

	public String key;

	public CategoryNode(int code, String name, String title, String subtitle, List<CategoryNode> children) {
		this.code = code;
		this.name = name;
		this.title = title;
		this.subtitle = subtitle;
		this.children = children;
	}

	public CategoryNode(String k, String v) {
		this.value = v;
		this.key = k;
	}
}
