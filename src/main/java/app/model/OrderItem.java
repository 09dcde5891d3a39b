package app.model;

import java.util.List;

/**
 * replies holds more OrderItem objects, so guestbook messages can nest to any depth.
 */
public class OrderItem {
	public long id;
	public long shopId;
	public String name;
	public String come;
	
	public String date;
	public String content;
	public int pageSize;
	public int totalCount;
	public List<OrderItem> replies;

	/**
	 * Only date and content are set. id, shopId, pageSize and totalCount stay 0, and replies stays null.
	 */
	public OrderItem(String date, String content) {
		this.date = date;
		this.content = content;
	}

	public OrderItem(long id, long shopId, String name,
			String come, String date, String content, int pageSize, int totalCount,
			List<OrderItem> replies) {
		super();
		this.id = id;
		this.shopId = shopId;
		this.name = name;
		this.come = come;
		this.date = date;
		this.content = content;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
		this.replies = replies;
	}
	
	
}
