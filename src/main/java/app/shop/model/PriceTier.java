package app.shop.model;

/**
 * 批发价格档：编号、规格编号、起批数量、市场价、批发价
 */
public class PriceTier {
	public long id;
	public long specId;
	public long minQty;
	public String marketPrice;
	public String price;

	public PriceTier(long id, long specId, long minQty, String marketPrice, String price) {
		this.id = id;
		this.specId = specId;
		this.minQty = minQty;
		this.marketPrice = marketPrice;
		this.price = price;
	}
}
