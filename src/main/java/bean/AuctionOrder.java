package bean;

/**
 * 拍卖订单
 */
public class AuctionOrder {
	public String orderId;
	public String orderNo;
	public String title;
	public String price;
	public String seller;
	public String time;
	public String status;
	public String reviewState;
	/** 是否已评价 */
	public String dpj;
	public String cursor;
	public String total;
}
