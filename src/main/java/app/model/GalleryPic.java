package app.model;

/**
 * 图库图片：编号、说明、缩略图、商品编号、大图
 */
public class GalleryPic {

	public String id;

	public String name;

	public String thumbUrl;

	public String productId;

	public String bigUrl;

	public GalleryPic(String id, String name, String thumbUrl, String productId, String bigUrl) {
		this.id = id;
		this.name = name;
		this.thumbUrl = thumbUrl;
		this.productId = productId;
		this.bigUrl = bigUrl;
	}
}
