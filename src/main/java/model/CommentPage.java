/*
 * Holds one page of comments, with the overall total kept as a string.
 */
package model;

import java.util.List;

/**
 * 评论分页结果
 */
public class CommentPage {
	public String total;
	public List<Comment> comments;
}
