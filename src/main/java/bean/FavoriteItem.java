package bean;

/**
 * 收藏/专题商品：编号、商品、店铺、专题、标题、图片、时间、浏览数、价格、购买状态与分页
 */
public class FavoriteItem {
	public String itemId;
	public String productId;
	public String shopId;
	public String ztId;
	public String cid;
	public String name;
	public String imageUrl;
	public String time;
	public String viewCount;
	public String price;
	public String buy;
	public String buyFlag;
	public String page;
	public String totalCount;
	public String pageCount;
	public String marketPrice;

	public FavoriteItem(String id, String productId, String shopId, String ztId, String cid, String name, String imageUrl, String time, String viewCount, String price, String buy, String buyFlag, String page, String totalCount, String pageCount) {
		this.itemId = id;
		this.productId = productId;
		this.shopId = shopId;
		this.ztId = ztId;
		this.cid = cid;
		this.name = name;
		this.imageUrl = imageUrl;
		this.time = time;
		this.viewCount = viewCount;
		this.price = price;
		this.buy = buy;
		this.buyFlag = buyFlag;
		this.page = page;
		this.totalCount = totalCount;
		this.pageCount = pageCount;
	}
}
