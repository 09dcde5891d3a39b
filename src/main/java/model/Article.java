/*
 * Holds either a result code with its reason, one article's listing fields, or a code and reason
 * with a nested page of articles, depending on the constructor. Fields a constructor skips keep
 * Java's defaults of 0 or null.
 */
package model;

import java.util.List;

/**
 * 文章/草稿：状态码与说明，或编号、标题、时间、状态、分页
 */
public class Article {
	public int code;
	public String reason;
	public long id;
	public String title;
	public String time;
	public int status;
	public int addFlag;
	public int pageSize;
	public int total;
	public List<Article> articles;

	public Article(int code, String reason) {
		this.code = code;
		this.reason = reason;
	}

	/**
	 * Leaves code, reason and articles unset.
	 */
	public Article(long id, String title, String time, int status, int addFlag, int pageSize, int total) {
		this.id = id;
		this.title = title;
		this.time = time;
		this.status = status;
		this.addFlag = addFlag;
		this.pageSize = pageSize;
		this.total = total;
	}

	public Article(int code, String reason, List<Article> articles) {
		this.code = code;
		this.reason = reason;
		this.articles = articles;
	}
}
