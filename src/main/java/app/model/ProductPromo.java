package app.model;

/**
 * 首页推荐栏：商品名、店铺名、价格、左图说明与图片、右图说明与图片、接口
 */
public class ProductPromo {

	public String title;

	public String subtitle;

	public String price;

	public String info;

	public String imageUrl;

	public String extraInfo;

	public String thumbUrl;

	public String api;

	public ProductPromo(String title, String subtitle, String price, String info, String imageUrl, String extraInfo,
			String thumbUrl, String api) {
		this.title = title;
		this.subtitle = subtitle;
		this.price = price;
		this.info = info;
		this.imageUrl = imageUrl;
		this.extraInfo = extraInfo;
		this.thumbUrl = thumbUrl;
		this.api = api;
	}
}
