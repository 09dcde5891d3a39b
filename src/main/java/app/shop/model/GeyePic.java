package app.shop.model;

/**
 * 商品图片：编号、说明、地址
 */
public class GeyePic {
	public String id;
	public String name;
	public String url;

	public GeyePic(String id, String name, String url) {
		this.id = id;
		this.name = name;
		this.url = url;
	}
}
