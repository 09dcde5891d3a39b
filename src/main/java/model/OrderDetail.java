package model;

/**
 * 拍卖订单详情。字段名沿用订单详情页读取的名称：a 状态码（"0" 成功）、b 说明、c 订单号、d 订单状态、
 * e 日期、f 店铺编号、g 成交价、h 付款方式、i 订单金额、j 收货地址、k 配送方式、l..C 各项明细、
 * D 账户余额、E..J 退款与投诉标志、K 提货码、L 红包金额、M 是否上门取鸽（1 是）
 */
public class OrderDetail {
	public String a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z;
	public String A, B, C, D, E, F, G, H, I, J, K, L;
	public int M;
}
