/*
 * One list entry reused by several list shapes: news and wiki rows, related items and home ads.
 * Each of the three constructors fills a different subset of fields and leaves the rest at Java
 * defaults (null, or 0 for ints). The first two share the same twelve leading parameters. The
 * third builds an ad-style entry from api, param and viewType. Fields such as jumpType, cursor,
 * target, detailUrl and liveState are never set by any constructor and must be assigned
 * afterwards.
 */
package model;

import java.util.List;

/**
 * 资讯/百科列表项、相关资讯与首页广告：总数、标题、编号、图片、作者、时间、来源、链接、资讯编号与标志
 */
public class NewsItem {
	public String total;
	public String title;
	public String id;
	public String imageUrl;
	public String author;
	public String time;
	public String flag;
	public String link;
	public String newsId;
	public int gsFrom;
	public int bkFrom;
	public int appFlag;
	public int type;
	public int commentCount;
	public List<String> images;
	public String classify;
	public String listType;
	public String subType;
	public String param;
	public int viewType;
	public String api;
	public int openFlag;
	public String cursor;
	public int jumpType;
	public String value;
	public String target;
	public String detailUrl;
	public int recommend;
	public String code;
	public int ad;
	public String liveState;

	/**
	 * The from argument is stored in flag, and appFlag is copied into both appFlag and type, so
	 * for entries built here type always equals appFlag.
	 */
	public NewsItem(String total, String title, String id, String imageUrl, String author, String time, String from, String link, String newsId, int gsFrom, int bkFrom, int appFlag) {
		this.total = total;
		this.title = title;
		this.id = id;
		this.imageUrl = imageUrl;
		this.author = author;
		this.time = time;
		this.flag = from;
		this.link = link;
		this.newsId = newsId;
		this.gsFrom = gsFrom;
		this.bkFrom = bkFrom;
		this.appFlag = appFlag;
		// type mirrors appFlag only at construction; changing one later does not change the other.
		this.type = appFlag;
	}

	/**
	 * Same twelve leading parameters as above, plus comment count, images and list settings.
	 * subType is written to both subType and code, so code equals subType for entries made here.
	 */
	public NewsItem(String total, String title, String id, String imageUrl, String author, String time, String from, String link, String newsId, int gsFrom, int bkFrom, int appFlag, int commentCount, List<String> images, String classify, String listType, String subType, String param, int viewType) {
		this.total = total;
		this.title = title;
		this.id = id;
		this.imageUrl = imageUrl;
		this.author = author;
		this.time = time;
		this.flag = from;
		this.link = link;
		this.newsId = newsId;
		this.gsFrom = gsFrom;
		this.bkFrom = bkFrom;
		this.appFlag = appFlag;
		this.type = appFlag;
		this.commentCount = commentCount;
		this.images = images;
		this.classify = classify;
		this.listType = listType;
		this.subType = subType;
		this.code = subType;
		this.param = param;
		this.viewType = viewType;
	}

	/**
	 * Here type comes from viewType instead of appFlag. This is the only constructor that sets ad
	 * to 1, so ad == 1 marks entries built this way; the other two leave ad at 0. total, id,
	 * author and time stay null.
	 */
	public NewsItem(String title, String imageUrl, String api, String param, int viewType, int openFlag, List<String> images) {
		this.title = title;
		this.imageUrl = imageUrl;
		this.api = api;
		this.param = param;
		this.viewType = viewType;
		this.type = viewType;
		this.openFlag = openFlag;
		this.images = images;
		this.ad = 1;
	}
}
