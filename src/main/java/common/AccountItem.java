/*
 * Holds one member's id and name, both as strings.
 */
package common;

/**
 * 手机号注册过的一个会员：编号与会员名
 */
public class AccountItem {
	public String id;
	public String name;

	public AccountItem(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
