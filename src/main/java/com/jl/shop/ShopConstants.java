package com.jl.shop;

/**
 * 启动商品详情时的参数名
 */
public class ShopConstants {
	/** 商品编号，详情页读 "id" */
	public static final String PRODUCT_ID = "id";
}
