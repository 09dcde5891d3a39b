package app.shop.model;

/**
 * 相关推荐商品：图片、名称、编号、价格、购买方式与标记、店铺编号、市场价、人气
 */
public class RecommendInfo {
	public String imageUrl;
	public String name;
	public String goodsId;
	public String price;
	public String buy;
	public String buyFlag;
	public String ztId;
	public String marketPrice;
	public String hits;

	public RecommendInfo(String imageUrl, String name, String goodsId, String price, String buy, String buyFlag,
			String ztId, String marketPrice, String hits) {
		this.imageUrl = imageUrl;
		this.name = name;
		this.goodsId = goodsId;
		this.price = price;
		this.buy = buy;
		this.buyFlag = buyFlag;
		this.ztId = ztId;
		this.marketPrice = marketPrice;
		this.hits = hits;
	}
}
