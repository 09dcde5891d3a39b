package com.jl.shop;

/**
 * 收藏（关注）的类别：tid
 */
public class Constants {
	/** 拍卖专题 */
	public static final String FAVORITE_SUBJECT = "3";
}
