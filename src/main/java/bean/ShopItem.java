package bean;

/**
 * 展厅商品：标题、名称、图片、价格、是否可购买(buyFlag 非0可买)
 */
public class ShopItem {
	public String title = "";
	public String name = "";
	public String imageUrl = "";
	public String price = "";
	public int buyFlag;

	// zt
	/** 展厅编号与商品编号（搜索结果、商家列表） */
	public String ztId = "";
	public String goodsId = "";
	/** 所在地区（商家列表） */
	public String city = "";
	/** 结果总数（分页） */
	public int totalCount;
}
