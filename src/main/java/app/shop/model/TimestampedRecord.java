/*
 * Public-field record of an item's id, stock count and name, with market price and price both kept
 * as strings.
 */
package app.shop.model;

public class TimestampedRecord {
	public long id;

	public int stock;

	public String name;

	public String marketPrice;

	public String price;

	public TimestampedRecord(long id, int stock, String name, String marketPrice, String price) {
		this.id = id;
		this.stock = stock;
		this.name = name;
		this.marketPrice = marketPrice;
		this.price = price;
	}
}
