package com.jl.shop;

/**
 * 关注查询的结果：code 为 "0" 未登录，"1" 已关注，其余未关注；favoId、userId 供添加关注时带上
 */
public class CheckFavoriteInfo {
	public String code;
	public String favoId;
	public String userId;
}
