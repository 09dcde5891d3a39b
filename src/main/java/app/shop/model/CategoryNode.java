/*
 * Public-field data node with two constructors: one for a coded, named entry with child nodes, and
 * one for a time and value pair that leaves the other fields at their defaults.
 */
package app.shop.model;

import java.util.List;

public class CategoryNode {
	public int code;

	public String name;

	public String updateTime;

	public String phone;

	/**
	 * Child nodes of the same type, so nodes can form a tree of any depth.
	 */
	public List<CategoryNode> children;

	public String value;

	public String time;

	public CategoryNode(int code, String name, String updateTime, String phone, List<CategoryNode> children) {
		this.code = code;
		this.name = name;
		this.updateTime = updateTime;
		this.phone = phone;
		this.children = children;
	}

	public CategoryNode(String time, String v) {
		this.value = v;
		this.time = time;
	}
}
