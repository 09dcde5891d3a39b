/*
 * Holds a result code, a message and a category list; the two-argument constructor leaves list
 * null.
 */
package entity;

import java.util.List;

/**
 * 百科分类：结果码、提示与分类列表
 */
public class ClassifyDetail {
	public String code;
	public String message;
	public List<ClassifyInfo> list;

	public ClassifyDetail(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public ClassifyDetail(String code, String message, List<ClassifyInfo> list) {
		this(code, message);
		this.list = list;
	}
}
