/*
 * Holds a news category's id and name, set once by the constructor and read only through the
 * getters.
 */
package model;

/**
 * 首页资讯栏目
 */
public class Category {
	private int id;
	private String name;

	public Category(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
