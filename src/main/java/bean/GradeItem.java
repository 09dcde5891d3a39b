package bean;

/**
 * 评价：总数、评价等级、可修改、买家、内容、回复人、时间、订单、商品名、编号
 */
public class GradeItem {
	public int total;
	public int pgCount;
	public int isUpdate;
	public String buyer;
	public String content;
	public String name;
	public String time;
	public String orderId;
	public String itemName;
	public String pgId;
	public int days;

	public GradeItem(int total, int pgCount, int isUpdate, String buyer, String content, String name, String time, String orderId, String itemName, String pgId) {
		this.total = total;
		this.pgCount = pgCount;
		this.isUpdate = isUpdate;
		this.buyer = buyer;
		this.content = content;
		this.name = name;
		this.time = time;
		this.orderId = orderId;
		this.itemName = itemName;
		this.pgId = pgId;
	}
}
