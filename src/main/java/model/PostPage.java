/*
 * One page of forum posts: total as text and the post list; both start null.
 */
package model;

import java.util.List;

/**
 * 帖子分页信息
 */
public class PostPage {
	public String total;
	public List<ForumItem> dataList;
}
