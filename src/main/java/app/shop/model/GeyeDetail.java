/*
 * Carries one product detail answer as public fields that callers read directly, filled by one of
 * two constructors. The two-argument constructor records only the result code and reason, leaving
 * every other field at its default of null or zero. The long constructor copies each argument into
 * its field but leaves errorMsg null. Neither constructor sets type, so callers must assign it
 * themselves.
 */
package app.shop.model;

import java.util.List;

/**
 * 商品详情：结果码与原因、秒杀标记、开始与结束倒计时、关注数、编号、图片、价格、市场价、成交量、店铺、标题、规格、
 * 分类、介绍、地区、评价数与最新评价、信用、满减说明、单位、运费、电话、QQ、库存、购买标记、批发标记、图片、
 * 优惠券、相关推荐、规格列表与批发价格档
 */
public class GeyeDetail {
	/**
	 * Both constructors set this result code, so it is the field to test before reading any other.
	 */
	public int errorCode;
	public String errorMsg;
	public int seckill;
	public long endCountdown;
	public long startCountdown;
	public long attentionCount;
	public String goodsId;
	public String imageUrl;
	public String picture;
	public String price;
	public String marketPrice;
	public String tradeVolume;
	public String shopName;
	public String shopId;
	public String name;
	public String spec;
	public String category;
	public String detailHtml;
	public String area;
	public String commentCount;
	public String creditLevel;
	public String mjsText;
	public String commentContent;
	public String commentBuyer;
	public String unit;
	public String freight;
	public String phone;
	public String qq;
	public int stock;
	public int buyFlag;
	public int pifaFlag;
	/** 收藏类型 */
	public String type;
	public List<GeyePic> pics;
	public List<Coupon> coupons;
	public List<RecommendInfo> recommends;
	public List<TimestampedRecord> specs;
	public List<PriceTier> priceTiers;

	/**
	 * On this failure path every list stays null, so check errorCode before iterating pics,
	 * coupons or the other lists.
	 */
	public GeyeDetail(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	/**
	 * Arguments follow the field order, except that title lands in name and errorMsg has no
	 * parameter.
	 */
	public GeyeDetail(int errorCode, int seckill, long endCountdown, long startCountdown, long attentionCount,
			String goodsId, String imageUrl, String picture, String price, String marketPrice, String tradeVolume,
			String shopName, String shopId, String title, String spec, String category, String detailHtml,
			String area, String commentCount, String creditLevel, String mjsText, String commentContent,
			String commentBuyer, String unit, String freight, String phone, String qq, int stock, int buyFlag,
			int pifaFlag, List<GeyePic> pics, List<Coupon> coupons, List<RecommendInfo> recommends,
			List<TimestampedRecord> specs, List<PriceTier> priceTiers) {
		this.errorCode = errorCode;
		this.seckill = seckill;
		this.endCountdown = endCountdown;
		this.startCountdown = startCountdown;
		this.attentionCount = attentionCount;
		this.goodsId = goodsId;
		this.imageUrl = imageUrl;
		this.picture = picture;
		this.price = price;
		this.marketPrice = marketPrice;
		this.tradeVolume = tradeVolume;
		this.shopName = shopName;
		this.shopId = shopId;
		// The title argument is kept under name, since there is no title field.
		this.name = title;
		this.spec = spec;
		this.category = category;
		this.detailHtml = detailHtml;
		this.area = area;
		this.commentCount = commentCount;
		this.creditLevel = creditLevel;
		this.mjsText = mjsText;
		this.commentContent = commentContent;
		this.commentBuyer = commentBuyer;
		this.unit = unit;
		this.freight = freight;
		this.phone = phone;
		this.qq = qq;
		this.stock = stock;
		this.buyFlag = buyFlag;
		this.pifaFlag = pifaFlag;
		// Lists are stored as passed, and a null argument leaves that list null.
		this.pics = pics;
		this.coupons = coupons;
		this.recommends = recommends;
		this.specs = specs;
		this.priceTiers = priceTiers;
	}
}
