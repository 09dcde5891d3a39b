/*
 * Data for one share action. The constructor sets only title, link, content and imageUrl. id,
 * author, code, subjectItems and subjectInfo stay null until assigned.
 */
package model;

import java.util.List;
import app.data2.Category;

/**
 * 分享信息：标题、链接、摘要、图片
 */
public class ShareInfo {
	public String title;
	public String link;
	public String content;
	public String imageUrl;
	public String id;
	public String author;
	public String code;
	public List<SubjectItem> subjectItems;
	public Category subjectInfo;

	/**
	 * The image argument goes into imageUrl.
	 */
	public ShareInfo(String title, String link, String content, String image) {
		this.title = title;
		this.link = link;
		this.content = content;
		this.imageUrl = image;
	}
}
