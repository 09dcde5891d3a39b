package model;

import java.util.List;

/**
 * 购物车接口的返回：code 为 0 时 items 为购物车商品
 */
public class CartResponse {
	public int code;
	public String message;
	public List<CartItem> items;

	// zt
	/** 购物车商品数（buy_count 接口） */
	public String data;

	// account
	public java.math.BigDecimal amount;
}
