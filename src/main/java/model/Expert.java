/*
 * Holds one expert listing entry; the constructor stores its nine arguments unchanged, with
 * pageSize and total carried on each entry. adoptRate and price are strings, while the counts are
 * ints.
 */
package model;

/**
 * 专家：编号、回答数、姓名、头像、用户名、采纳率、提问价格与分页
 */
public class Expert {
	public long id;
	public int answerCount;
	public String name;
	public String headUrl;
	public String username;
	public String adoptRate;
	public String price;
	public int pageSize;
	public int total;

	public Expert(long id, int answerCount, String name, String headUrl, String username, String adoptRate, String price, int pageSize, int total) {
		this.id = id;
		this.answerCount = answerCount;
		this.name = name;
		this.headUrl = headUrl;
		this.username = username;
		this.adoptRate = adoptRate;
		this.price = price;
		this.pageSize = pageSize;
		this.total = total;
	}
}
