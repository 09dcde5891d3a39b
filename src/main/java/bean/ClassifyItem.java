package bean;

import java.util.List;

/**
 * 商品分类：名称、上级编号、编号、商品数，一级分类带子分类
 */
public class ClassifyItem {
	public String name;
	public String categoryId;
	public String id;
	public String count;
	public List<ClassifyItem> children;

	public ClassifyItem(String name, String fid, String id, String count) {
		this.name = name;
		this.categoryId = fid;
		this.id = id;
		this.count = count;
	}

	public ClassifyItem(String name, String fid, String id, String count, List<ClassifyItem> children) {
		this(name, fid, id, count);
		this.children = children;
	}
}
