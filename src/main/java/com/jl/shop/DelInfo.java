package com.jl.shop;

/**
 * 关注、删除等操作的结果；code 为 "-1" 表示失败
 */
public class DelInfo {
	public String code = "-1";
}
