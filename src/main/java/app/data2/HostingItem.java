/*
 * Data holder for one proxy-bid hosting record. The twelve-argument constructor fills the list
 * fields; the fourteen-argument one chains to it and then adds currentPrice and priceIncrement.
 * trueName, phone, cellphone and cardNo are set by neither and stay null until assigned directly.
 */
package app.data2;

/**
 * 代拍托管：托管编号、拍品、最高价、加价幅度、说明、用户与拍品标题；详情另带当前价与拍品加价幅度
 */
public class HostingItem {
    public String id;
    public String goodsId;
    public String price;
    public String date;
    public String eachPrice;
    public String detail;
    public String updateTime;
    public String userId;
    public String userName;
    public String title;
    public String ip;
    public String endDate;
    public String currentPrice;
    public String priceIncrement;
    public String trueName;
    public String phone;
    public String cellphone;
    public String cardNo;

    public HostingItem (String id, String goodsId, String maxMoney, String date, String eachPrice, String des,
            String updateTime, String userId, String userName, String title, String ip, String endDate) {
        this.id = id;
        this.goodsId = goodsId;
        // The maxMoney argument is stored as price and des as detail, so field names differ from
        // parameter names.
        this.price = maxMoney;
        this.date = date;
        this.eachPrice = eachPrice;
        this.detail = des;
        this.updateTime = updateTime;
        this.userId = userId;
        this.userName = userName;
        this.title = title;
        this.ip = ip;
        this.endDate = endDate;
    }

    public HostingItem (String id, String goodsId, String maxMoney, String date, String eachPrice, String des,
            String updateTime, String userId, String userName, String title, String ip, String endDate,
            String currentPrice, String priceIncrement) {
        // Chaining keeps the twelve shared assignments in one place.
        this(id, goodsId, maxMoney, date, eachPrice, des, updateTime, userId, userName, title, ip, endDate);
        this.currentPrice = currentPrice;
        this.priceIncrement = priceIncrement;
    }
}
