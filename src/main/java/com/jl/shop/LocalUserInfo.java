package com.jl.shop;

/**
 * 本机登录用户；id 为 "0" 表示未登录
 */
public class LocalUserInfo {
	public String id = "0";
}
