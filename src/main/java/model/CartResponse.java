package model;

import java.util.List;

/**
 * 购物车接口的返回：code 为 0 时 items 为购物车商品
 */
public class CartResponse {
	public int code;
	public String message;
	public List<CartItem> items;

	// account
	public java.math.BigDecimal amount;
}
