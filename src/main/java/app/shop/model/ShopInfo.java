package app.shop.model;

import java.util.List;

/**
 * 店铺信息。推荐店铺：编号、名称、图片、简介；展厅开通：店名、余额、套餐名、价格、类型、手机；
 * 店铺详情：名称、图标、类型、所在地、开店日期、信用、认证、网址、邮箱、地址、电话、传真、简介、关注数、店主、QQ、
 * 是否已关注、优惠券；店铺信誉：会员名、信用与好中差评数
 */
public class ShopInfo {
	public String id;
	public String name;
	public String shopName;
	public String imageUrl;
	public String iconUrl;
	public String price;
	public String money;
	public String type;
	public String mobile;
	public String city;
	public String createDay;
	public String creditCount;
	public String creditLevel;
	public String authStatus;
	public String web;
	public String email;
	public String address;
	public String tel;
	public String fax;
	public String intro;
	public String attentionCount;
	public String userId;
	public String qq;
	public boolean isAttention;
	public List<Coupon> coupons;
	public String memberName;
	public String credit;
	public String goodRate;
	public String goodNum;
	public String midNum;
	public String lowNum;
	/** 信誉接口的状态码与提示 */
	public int code;
	public String errorMsg;

	public ShopInfo(String id, String name, String imageUrl, String memo) {
		this.id = id;
		this.name = name;
		this.imageUrl = imageUrl;
		this.price = memo;
	}

	public ShopInfo(String shopName, String money, String name, String price, String type) {
		this.shopName = shopName;
		this.money = money;
		this.name = name;
		this.price = price;
		this.type = type;
	}

	public ShopInfo(String shopName, String money, String name, String price, String type, String mobile) {
		this(shopName, money, name, price, type);
		this.mobile = mobile;
	}

	public ShopInfo(String name, String iconUrl, String type, String city, String createDay, String creditCount,
			String creditLevel, String authStatus, String web, String email, String address, String tel, String fax,
			String intro, String attentionCount, String userId, String qq, boolean isAttention, List<Coupon> coupons) {
		this.name = name;
		this.shopName = name;
		this.iconUrl = iconUrl;
		this.type = type;
		this.city = city;
		this.createDay = createDay;
		this.creditCount = creditCount;
		this.creditLevel = creditLevel;
		this.authStatus = authStatus;
		this.web = web;
		this.email = email;
		this.address = address;
		this.tel = tel;
		this.fax = fax;
		this.intro = intro;
		this.attentionCount = attentionCount;
		this.userId = userId;
		this.qq = qq;
		this.isAttention = isAttention;
		this.coupons = coupons;
	}
}
