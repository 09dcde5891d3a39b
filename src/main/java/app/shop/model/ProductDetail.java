package app.shop.model;

import java.util.List;

public class ProductDetail {
	public long productId;

	public String name;

	public String brand;

	public String code;

	public String imageUrl;

	public List<String> images;

	public String price;

	public String unit;

	public List<LocalShopInfo> attributes;

	public boolean onSale;

	public int stock;

	public String description;

	public ProductDetail(long pid, String name, String brand, String code, String image, String price, String unit,
			List<String> images, List<LocalShopInfo> attributes, boolean onsale, int stock, String desc) {
		this.productId = pid;
		this.name = name;
		this.brand = brand;
		this.code = code;
		this.imageUrl = image;
		this.images = images;
		this.price = price;
		this.unit = unit;
		this.attributes = attributes;
		this.onSale = onsale;
		this.stock = stock;
		this.description = desc;
	}
}
