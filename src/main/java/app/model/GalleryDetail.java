package app.model;

import java.util.List;
import app.model.GalleryPic;
import app.model.GalleryRecommend;

/**
 * 展厅商品详情：图片、名称、血统、眼砂、价格、店铺、视频、推荐与图片列表
 */
public class GalleryDetail {
	public String id;
	public String imageUrl;
	public String title;
	public String typeName;
	public String sex;
	public String color;
	public String shopGrade;
	public String hits;
	public String onSale;
	public String xuetong;
	public String eye;
	public String infHtml;
	public String price;
	public String sprice;
	public String shopName;
	public String shopId;
	public String creditText;
	public String playUrl;
	public String coverPath;
	public int buyFlag;
	public List<GalleryRecommend> recommendList;
	public List<GalleryPic> picList;

	public GalleryDetail(String id, String imageUrl, String title, String typeName, String sex, String color, String shopGrade, String hits, String onSale, String xuetong, String eye, String infHtml, String price, String sprice, String shopName, String shopId, String creditText, String playUrl, String videoImage, int buyFlag, List<GalleryRecommend> recommendList, List<GalleryPic> picList) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.title = title;
		this.typeName = typeName;
		this.sex = sex;
		this.color = color;
		this.shopGrade = shopGrade;
		this.hits = hits;
		this.onSale = onSale;
		this.xuetong = xuetong;
		this.eye = eye;
		this.infHtml = infHtml;
		this.price = price;
		this.sprice = sprice;
		this.shopName = shopName;
		this.shopId = shopId;
		this.creditText = creditText;
		this.playUrl = playUrl;
		this.coverPath = videoImage;
		this.buyFlag = buyFlag;
		this.recommendList = recommendList;
		this.picList = picList;
	}
}
