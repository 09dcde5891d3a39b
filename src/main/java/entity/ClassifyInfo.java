/*
 * Holds a category's name, parent id and own id.
 */
package entity;

/**
 * 百科分类项：名称、上级编号、编号
 */
public class ClassifyInfo {
	public String name;
	public String fid;
	public String id;

	public ClassifyInfo(String name, String fid, String id) {
		this.name = name;
		this.fid = fid;
		this.id = id;
	}
}
