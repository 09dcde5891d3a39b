/*
 * Detail of one article together with its images and related items. The constructor copies each
 * argument into one field. The counters flag, commentCount and giveState are ints, while giveNum
 * is kept as text.
 */
package model;

import java.util.List;

/**
 * 资讯详情：编号、标题、作者、时间、正文、类型、说明、标志、评论数、打赏、图片与相关资讯
 */
public class NewsDetail {
	public String id;
	public String title;
	public String author;
	public String time;
	public String content;
	public String tp;
	public String about;
	public int flag;
	public int commentCount;
	public int giveState;
	public String giveNum;
	public List<NewsImage> images;
	public List<NewsItem> recommends;

	/**
	 * The names differ from the fields: giveAudit lands in giveState, giveCount in giveNum and
	 * newsItems in recommends. Both lists are stored by reference.
	 */
	public NewsDetail(String id, String title, String author, String time, String content, String tp, String about, int flag, int commentCount, int giveAudit, String giveCount, List<NewsImage> images, List<NewsItem> newsItems) {
		this.id = id;
		this.title = title;
		this.author = author;
		this.time = time;
		this.content = content;
		this.tp = tp;
		this.about = about;
		this.flag = flag;
		this.commentCount = commentCount;
		this.giveState = giveAudit;
		this.giveNum = giveCount;
		this.images = images;
		this.recommends = newsItems;
	}
}
