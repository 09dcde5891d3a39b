package model;

/**
 * 帖子详情页的一楼：主题与回帖共用
 */
public class ForumPost {
	/** 主题 id（回帖时作 TopicID） */
	public String newsId;
	public String boardId;
	public String title;
	public String username;
	public String authorId;
	public String avatar;
	public String time;
	public String content;
	/** 回复数、点击数（仅一楼显示） */
	public String childCount;
	public String hits;
	/** 2、3 为手机客户端发帖 */
	public int source;
	/** 2 为帖子被屏蔽 */
	public int postStatus;
	/** 1 为用户锁定，2 为用户被屏蔽 */
	public int userStatus;
	/** 楼层总数 */
	public int totalCount;
}
