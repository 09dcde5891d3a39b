/*
 * Field-only holder with no constructor; every field starts null until the parser assigns it.
 */
package model;

/**
 * 交鸽订单中的一羽：编号、联系人、足环号、羽色、状态
 */
public class JgItem {
	public String oid;
	public String contact;
	public String ringNumber;
	public String color;
	public String status;
}
