/*
 * Holds one coupon or red packet as strings, built through three chained constructors: the widest
 * sets shop and use state and hands the rest to the six-argument one, which hands amount and
 * minimum spend to the smallest.
 */
package app.shop.model;

/**
 * 优惠券/红包：类型（0 优惠券，1 红包）、编号、面值、满多少可用、起止日期；我的优惠券另带店铺与使用状态。
 * a、b、c、i 与 couponId、amount、minSpend、valueText、threshold 是编号、面值、使用门槛与类型的别名。
 */
public class Coupon {
	public int type;
	public String id;
	public String amount;
	public String minSpend;
	public String useBegin;
	public String useEnd;
	public String shopName;
	public String useState;
	public String useStateText;

	public Coupon(String value, String useValue) {
		this.amount = value;
		this.minSpend = useValue;
	}

	public Coupon(int type, String id, String value, String useValue, String useBegin, String useEnd) {
		this(value, useValue);
		this.type = type;
		this.id = id;
		this.useBegin = useBegin;
		this.useEnd = useEnd;
	}

	public Coupon(String id, String value, String useValue, String useBegin, String useEnd, String shopName,
			String useState, String useStateText) {
		// Any coupon built through this constructor gets type 0.
		this(0, id, value, useValue, useBegin, useEnd);
		this.shopName = shopName;
		this.useState = useState;
		this.useStateText = useStateText;
	}
}
