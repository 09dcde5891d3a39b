/*
 * Holds one circle message as eight strings that the constructor stores unchanged, with the paging
 * values total and pageSize carried on each entry.
 */
package model;

/**
 * 圈子消息：用户、内容、动态、头像、分页与时间
 */
public class CircleMessage {
	public String userId;
	public String about;
	public String userName;
	public String newsId;
	public String avatarUrl;
	public String total;
	public String pageSize;
	public String time;

	public CircleMessage(String userId, String about, String userName, String newsId, String avatarUrl, String total, String pageSize, String time) {
		this.userId = userId;
		this.about = about;
		this.userName = userName;
		this.newsId = newsId;
		this.avatarUrl = avatarUrl;
		this.total = total;
		this.pageSize = pageSize;
		this.time = time;
	}
}
