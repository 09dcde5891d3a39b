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
}
