/*
 * Holds one comment's floor, author, text and time, all as strings, with no constructor.
 */
package model;

/**
 * 一条评论
 */
public class Comment {
	public String floor;
	public String author;
	public String content;
	public String time;
}
