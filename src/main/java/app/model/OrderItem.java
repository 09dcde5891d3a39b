package app.model;

import java.util.List;

/**
 * subItems holds more OrderItem objects, so orders can nest to any depth.
 */
public class OrderItem {
	public long createdAt;
	public long updatedAt;
	public String title;
	public String content;
	
	public String name;
	public String phone;
	public int count;
	public int score;
	public List<OrderItem> subItems;

	/**
	 * Only name and phone are set. Times, count and score stay 0, and subItems stays null.
	 */
	public OrderItem(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}

	public OrderItem(long createdAt, long updatedAt, String title,
			String content, String name, String phone, int count, int score,
			List<OrderItem> subItems) {
		super();
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.title = title;
		this.content = content;
		this.name = name;
		this.phone = phone;
		this.count = count;
		this.score = score;
		this.subItems = subItems;
	}
	
	
}
