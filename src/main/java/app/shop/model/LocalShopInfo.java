package app.shop.model;

/**
 * 本地店铺：编号、名称、图片、城市、距离；列表另带添加时间、审核原因、状态、分类、排序与分页
 */
public class LocalShopInfo {
	public String id;
	public String name;
	public String image;
	public String city;
	public String range;
	public String time;
	public String reason;
	public int flag;
	public int shopClass;
	public int sort;
	public int pageSize;
	public int totalCount;

	public LocalShopInfo(String id, String name, String image, String city, String range) {
		this.id = id;
		this.name = name;
		this.image = image;
		this.city = city;
		this.range = range;
	}

	public LocalShopInfo(String id, String name, String image, String city, String range, String time, String reason,
			int flag, int shopClass, int sort, int pageSize, int totalCount) {
		this(id, name, image, city, range);
		this.time = time;
		this.reason = reason;
		this.flag = flag;
		this.shopClass = shopClass;
		this.sort = sort;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
	}
}
