/*
 * Holds one forum post as listed, with a string id alongside the int forumId, and images both as
 * the imagePaths string and the imageUrls array.
 */
package model;

/**
 * 论坛帖子
 */
public class ForumItem {
	public String id;
	/** 帖子 id（详情页以 int 读取） */
	public int forumId;
	public String title;
	public String content;
	public String author;
	public String avatar;
	public String time;
	/** 2、3 为手机客户端发帖 */
	public int source;
	public int childCount;
	public String haveCount;
	public int essence;
	public int imageMode;
	public String imagePaths;
	public String[] imageUrls;
}
