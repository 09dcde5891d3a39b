/*
 * Carries the whole shop home page in one object. The three-column headers (image URL, titles,
 * api, open id), the countdown text and seven lists of entries built from other model types all
 * sit here. The two constructors split the outcomes: one carries only status and message, the
 * other fills every content field. Fields are public and keep exactly the references passed in, so
 * callers read them directly.
 */
package model;

import java.util.List;

import app.shop.model.ShopInfo;

/**
 * 商城首页：特价、抢购、新品三栏的图片、标题、接口与打开页，抢购剩余时间，活动横幅、热卖、推荐、
 * 分类入口、促销入口、特色好货与店铺推荐
 */
public class HomeInfo {
	/**
	 * Set by both constructors; message is set only by the two-argument one.
	 */
	public String status;
	public String message;
	public String salePriceImageUrl;
	public String falseSellImageUrl;
	/**
	 * Kept as received text; nothing here parses or checks it.
	 */
	public String timeDown;
	public String newProductsImageUrl;
	public String tjbk1Title;
	public String tjbk2Title;
	public String xsqg1Title;
	public String xsqg2Title;
	public String xpss1Title;
	public String xpss2Title;
	public String tjbk1Api;
	public String salePriceId;
	public String xsqg1Api;
	public String falseSellId;
	public String xpss1Api;
	public String newProductsId;
	public List<Banner> bannerList;
	public List<HotItem> hotSellList;
	public List<RecommendItem> productList;
	public List<CategoryItem2> classifyList;
	public List<SubCategoryItem> promotionList;
	/**
	 * Uses the same entry type as productList, so both lists can be drawn by the same item code.
	 */
	public List<RecommendItem> tshhList;
	public List<ShopInfo> ydtjList;

	/**
	 * Leaves every content field and list null, so code that reads bannerList and the others must
	 * check for null on this path.
	 */
	public HomeInfo(String status, String message) {
		this.status = status;
		this.message = message;
	}

	/**
	 * Copies all twenty-four arguments but never sets message, which stays null. The String
	 * parameters are positional and the order differs from the field order (tjbk1Api, salePriceId,
	 * xsqg1Api, falseSellId alternate). Two swapped String arguments therefore still compile and
	 * land in the wrong fields.
	 */
	public HomeInfo(String status, String salePriceImageUrl, String falseSellImageUrl, String timeDown,
			String newProductsImageUrl, String tjbk1Title, String tjbk2Title, String xsqg1Title, String xsqg2Title,
			String xpss1Title, String xpss2Title, String tjbk1Api, String salePriceId, String xsqg1Api,
			String falseSellId, String xpss1Api, String newProductsId, List<Banner> bannerList,
			List<HotItem> hotSellList, List<RecommendItem> productList, List<CategoryItem2> classifyList,
			List<SubCategoryItem> promotionList, List<RecommendItem> tshhList, List<ShopInfo> ydtjList) {
		this.status = status;
		this.salePriceImageUrl = salePriceImageUrl;
		this.falseSellImageUrl = falseSellImageUrl;
		this.timeDown = timeDown;
		this.newProductsImageUrl = newProductsImageUrl;
		this.tjbk1Title = tjbk1Title;
		this.tjbk2Title = tjbk2Title;
		this.xsqg1Title = xsqg1Title;
		this.xsqg2Title = xsqg2Title;
		this.xpss1Title = xpss1Title;
		this.xpss2Title = xpss2Title;
		this.tjbk1Api = tjbk1Api;
		this.salePriceId = salePriceId;
		this.xsqg1Api = xsqg1Api;
		this.falseSellId = falseSellId;
		this.xpss1Api = xpss1Api;
		this.newProductsId = newProductsId;
		this.bannerList = bannerList;
		this.hotSellList = hotSellList;
		this.productList = productList;
		this.classifyList = classifyList;
		this.promotionList = promotionList;
		this.tshhList = tshhList;
		this.ydtjList = ydtjList;
	}
}
