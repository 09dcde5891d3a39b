/*
 * Plain data holder for one auction lot, with two constructors: a short one for recommendation
 * entries and a full one for the detail screen. Recommendations are AuctionDetail objects built by
 * the short form. In them only id, imageUrl, time, hallName, title, price and bidCount are set,
 * the rest stay null, and remindFlag stays 0. Nothing is checked, and lists are stored as passed.
 */
package app.data2;

import java.util.List;

import model.AuctionItem;

/**
 * 拍品详情：提醒标记、编号、图片、剩余时间与秒数、加价幅度、店铺、标题、开拍与结拍时间、起拍价、当前价、
 * 详细介绍、出价次数、育飞介绍、店铺等级与信用、展厅与店铺编号、状态、地区、城市、性别、羽色、眼砂、
 * 血统书图片、出价记录、详情图片与相关推荐。相关推荐只有编号、图片、剩余时间、展厅名、标题、价格与出价次数。
 */
public class AuctionDetail {
    public int remindFlag;
    public String id;
    public String imageUrl;
    public String statusText;
    public String time;
    /**
     * Kept as text exactly as given, with no parsing here.
     */
    public String remainingSeconds;
    public String increment;
    public String shopName;
    public String hallName;
    public String title;
    public String startTime;
    public String endTime;
    public String startPrice;
    public String price;
    public String detailHtml;
    public String bidCount;
    public String introHtml;
    public String shopLevel;
    public String shopCredit;
    public String ztId;
    public String shopUserId;
    public String shopId;
    public String stateCode;
    public String region;
    public String city;
    public String sex;
    public String color;
    public String eye;
    public String preCjStatus;
    public String xtsImageUrl;
    /**
     * Bid records, detail images and recommended lots arrive in that order as the last three
     * arguments of the full constructor.
     */
    public List<AuctionItem> bids;
    public List<AuctionImage> detailImages;
    public List<AuctionDetail> recommendations;
    /** 认证与托管状态、出价金额 */
    public String authState;
    /**
     * authState, hostingState and bidPrice are set by neither constructor and stay null until
     * assigned directly.
     */
    public String hostingState;
    public String bidPrice;

    /**
     * Parameter order is id, image, time, hall, title, price, bid count; since all are Strings,
     * swapping two still compiles.
     */
    public AuctionDetail (String id, String imageUrl, String time, String hallName, String title, String price,
            String bidCount) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.time = time;
        this.hallName = hallName;
        this.title = title;
        this.price = price;
        this.bidCount = bidCount;
    }

    /**
     * The full form takes no time or hallName, so those stay null here.
     */
    public AuctionDetail (int remindFlag, String id, String imageUrl, String statusText, String remainingSeconds,
            String increment, String shopName, String title, String startTime, String endTime, String startPrice,
            String currentPrice, String detailHtml, String bidCount, String introHtml, String shopLevel,
            String shopCredit, String ztId, String shopUserId, String shopId, String stateCode, String region,
            String city, String sex, String color, String eye, String preCjStatus, String xtsImageUrl,
            List<AuctionItem> bids, List<AuctionImage> detailImages, List<AuctionDetail> recommendations) {
        this.remindFlag = remindFlag;
        this.id = id;
        this.imageUrl = imageUrl;
        this.statusText = statusText;
        this.remainingSeconds = remainingSeconds;
        this.increment = increment;
        this.shopName = shopName;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startPrice = startPrice;
        // The currentPrice argument lands in price, the same field the short form fills.
        this.price = currentPrice;
        this.detailHtml = detailHtml;
        this.bidCount = bidCount;
        this.introHtml = introHtml;
        this.shopLevel = shopLevel;
        this.shopCredit = shopCredit;
        this.ztId = ztId;
        this.shopUserId = shopUserId;
        this.shopId = shopId;
        this.stateCode = stateCode;
        this.region = region;
        this.city = city;
        this.sex = sex;
        this.color = color;
        this.eye = eye;
        this.preCjStatus = preCjStatus;
        this.xtsImageUrl = xtsImageUrl;
        this.bids = bids;
        this.detailImages = detailImages;
        this.recommendations = recommendations;
    }
}
