/*
 * Field-only forum user; counts, points and times stay text, and all start null.
 */
package model;

/**
 * 论坛用户信息
 */
public class UserInfo2 {
	public String userId;
	public String forumId;
	public String name;
	public String avatar;
	public String level;
	public String points;
	public String postCount;
	public String regTime;
}
