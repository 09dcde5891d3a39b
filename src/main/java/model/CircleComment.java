/*
 * Holds one comment or like in the circle feed, with every field a string. The ten-argument
 * constructor fills the comment and reply fields, and the thirteen-argument one also adds photo
 * and paging. The three-argument one sets only id, content and tpName; fields a constructor skips
 * stay null.
 */
package model;

/**
 * 圈子评论/点赞：编号、内容、用户、动态、回复对象、时间、头像与分页
 */
public class CircleComment {
	public String id;
	public String content;
	public String userId;
	public String userName;
	public String newsId;
	public String replyUserId;
	public String replyUserName;
	public String time;
	public String isLike;
	public String replyId;
	public String tpName;
	public String photo;
	public String pageSize;
	public String total;

	public CircleComment(String id, String content, String userId, String userName, String newsId, String replyUserId, String replyUserName, String time, String isLike, String replyId) {
		this.id = id;
		this.content = content;
		this.userId = userId;
		this.userName = userName;
		this.newsId = newsId;
		this.replyUserId = replyUserId;
		this.replyUserName = replyUserName;
		this.time = time;
		this.isLike = isLike;
		this.replyId = replyId;
	}

	/**
	 * Leaves every user, reply, time and paging field null.
	 */
	public CircleComment(String id, String content, String tpName) {
		this.id = id;
		this.content = content;
		this.tpName = tpName;
	}

	/**
	 * Same as the ten-argument constructor plus photo, pageSize and total; tpName stays null.
	 */
	public CircleComment(String id, String content, String userId, String userName, String newsId, String replyUserId, String replyUserName, String time, String isLike, String replyId, String photo, String pageSize, String total) {
		this.id = id;
		this.content = content;
		this.userId = userId;
		this.userName = userName;
		this.newsId = newsId;
		this.replyUserId = replyUserId;
		this.replyUserName = replyUserName;
		this.time = time;
		this.isLike = isLike;
		this.replyId = replyId;
		this.photo = photo;
		this.pageSize = pageSize;
		this.total = total;
	}
}
