package app.model;

/**
 * 商城订单
 */
public class EshopOrder {
	public String orderId;
	public String orderNo;
	public String title;
	public String imageUrl;
	public String price;
	public String seller;
	public String time;
	public String status;
	public String reviewState;
	public String dpj;
	public String expressName;
	public String expressNo;
	public String address;
	public String total;
}
