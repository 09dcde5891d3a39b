/*
 * Holds one feedback entry with its reply; all fields are strings, with no constructor.
 */
package model;

/**
 * 一条意见反馈及其回复
 */
public class Feedback {
	public String id;
	public String title;
	public String content;
	public String username;
	public String time;
	public String reply;
}
