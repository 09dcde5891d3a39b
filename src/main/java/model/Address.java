/*
 * Holds one delivery address as strings, each empty until set except defaultFlag, which starts at
 * "0", not default.
 */
package model;

/**
 * 收货地址：编号、收货人、电话、省、市、详细地址、是否默认("1"为默认)
 */
public class Address {
	public String id = "";
	public String name = "";
	public String phone = "";
	public String province = "";
	public String city = "";
	public String detailAddress = "";
	public String defaultFlag = "0";
}
