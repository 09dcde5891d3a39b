package bean;

import java.util.List;

/**
 * 商品分类：名称、上级编号、编号、商品数，一级分类带子分类
 */
public class ClassifyItem {
	public String name;
	public String title;
	public String categoryId;
	public String subCategoryId;
	public String id;
	public String count;
	public List<ClassifyItem> children;

	public ClassifyItem(String name, String fid, String id, String count) {
		this.name = name;
		this.title = name;
		this.categoryId = fid;
		this.subCategoryId = id;
		this.id = id;
		this.count = count;
	}

	public ClassifyItem(String name, String fid, String id, String count, List<ClassifyItem> children) {
		this(name, fid, id, count);
		this.children = children;
	}
}
