package bean;

import java.util.List;
import app.shop.model.Coupon;

/**
 * 商品/店铺条目：编号、名称、图片、价格、购买状态、店铺、付款人数；店铺条目：联系方式、所在地、评分、满减与优惠券
 */
public class ProductItem {
	public String id;
	public String name;
	public String imageUrl;
	public String price;
	public String scPrice;
	public String buyFlag;
	public String buy;
	public String shopId;
	public String shopName;
	public String payCount;
	public String beginTime;
	public String overtime;
	public String credit;
	public List<String> mjsIntros;
	public List<Coupon> yhqCoupons;

	public ProductItem(String id, String title, String imageUrl, String price, String scPrice, String buyFlag, String buy, String shopId, String shopName, String payCount) {
		this.id = id;
		this.name = title;
		this.imageUrl = imageUrl;
		this.price = price;
		this.scPrice = scPrice;
		this.buyFlag = buyFlag;
		this.buy = buy;
		this.shopId = shopId;
		this.shopName = shopName;
		this.payCount = payCount;
	}

	public ProductItem(String id, String title, String imageUrl, String price, String scPrice, String beginTime, String overtime, String buyFlag, String buy, String shopId, String shopName, String payCount) {
		this.id = id;
		this.name = title;
		this.imageUrl = imageUrl;
		this.price = price;
		this.scPrice = scPrice;
		this.beginTime = beginTime;
		this.overtime = overtime;
		this.buyFlag = buyFlag;
		this.buy = buy;
		this.shopId = shopId;
		this.shopName = shopName;
		this.payCount = payCount;
	}

	public ProductItem(String imageUrl, String price, String scPrice, String credit, String payCount, String shopId, String shopName, List<String> mjsIntros, List<Coupon> yhqCoupons) {
		this.imageUrl = imageUrl;
		this.price = price;
		this.scPrice = scPrice;
		this.credit = credit;
		this.payCount = payCount;
		this.shopId = shopId;
		this.shopName = shopName;
		this.mjsIntros = mjsIntros;
		this.yhqCoupons = yhqCoupons;
	}
}
