package app.model;

/**
 * 图库推荐：图片、商品编号、名称、购买方式与标记、店铺编号
 */
public class GalleryRecommend {

	public String imageUrl;

	public String goodsId;

	public String title;

	public String buy;

	public String buyFlag;

	public String extraId;

	public GalleryRecommend(String imageUrl, String goodsId, String title, String buy, String buyFlag, String extraId) {
		this.imageUrl = imageUrl;
		this.goodsId = goodsId;
		this.title = title;
		this.buy = buy;
		this.buyFlag = buyFlag;
		this.extraId = extraId;
	}
}
