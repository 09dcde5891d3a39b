/*
 * Holds one question or answer from the Q&A feature. Each of three constructors fills a different
 * subset of fields: a question listing with paging counts, an answer, or a full question with its
 * asker, supplement and answers. Fields a constructor doesn't take stay 0 or null, so readers must
 * know which constructor built an item. No constructor sets prefix.
 */
package model;

import java.util.List;

/**
 * 问答条目：问题或回答的编号、专家、分类、状态、悬赏、图片与分页
 */
public class AskItem {
	public long id;
	public long expertId;
	public long linkId;
	public int status;
	public int price;
	public int answerNum;
	public int audit;
	public int expertPrice;
	public String headUrl;
	public String title;
	public String content;
	public String userName;
	public String time;
	public String linkText;
	public List<String> images;
	public int pageSize;
	public int total;
	public int allCount;
	public int dayCount;
	public int payCount;
	public long answerId;
	public int paid;
	public String audioUrl;
	public long askerId;
	public String supplement;
	public List<AskItem> answers;
	public String prefix;

	/**
	 * Question listing: askId goes to id, name to userName and totalCount to total, and allNum,
	 * dayNum and paidCount go to allCount, dayCount and payCount.
	 */
	public AskItem(long askId, long expertId, long linkId, int status, int price, int answerNum, int audit, int expertPrice, String headUrl, String title, String content, String name, String time, String linkText, List<String> images, int pageSize, int totalCount, int allNum, int dayNum, int paidCount) {
		this.id = askId;
		this.expertId = expertId;
		this.linkId = linkId;
		this.status = status;
		this.price = price;
		this.answerNum = answerNum;
		this.audit = audit;
		this.expertPrice = expertPrice;
		this.headUrl = headUrl;
		this.title = title;
		this.content = content;
		this.userName = name;
		this.time = time;
		this.linkText = linkText;
		this.images = images;
		this.pageSize = pageSize;
		this.total = totalCount;
		this.allCount = allNum;
		this.dayCount = dayNum;
		this.payCount = paidCount;
	}

	/**
	 * Answer entry: answerId holds the answer, while id still holds the question it belongs to
	 * (askId).
	 */
	public AskItem(long answerId, int status, long askId, long expertId, int paid, String headUrl, String content, String name, String audioUrl, String time, List<String> images) {
		this.answerId = answerId;
		this.status = status;
		this.id = askId;
		this.expertId = expertId;
		this.paid = paid;
		this.headUrl = headUrl;
		this.content = content;
		this.userName = name;
		this.audioUrl = audioUrl;
		this.time = time;
		this.images = images;
	}

	/**
	 * Full question detail: the only constructor that sets askerId, supplement and answers; it
	 * leaves audit, pageSize, total, allCount and dayCount at 0.
	 */
	public AskItem(long askId, long askerId, long expertId, long linkId, int status, int price, int answerNum, int expertPrice, int paidCount, String headUrl, String title, String content, String supplement, String name, String time, String linkText, List<String> images, List<AskItem> answers) {
		this.id = askId;
		this.askerId = askerId;
		this.expertId = expertId;
		this.linkId = linkId;
		this.status = status;
		this.price = price;
		this.answerNum = answerNum;
		this.expertPrice = expertPrice;
		this.payCount = paidCount;
		this.headUrl = headUrl;
		this.title = title;
		this.content = content;
		this.supplement = supplement;
		this.userName = name;
		this.time = time;
		this.linkText = linkText;
		this.images = images;
		this.answers = answers;
	}
}
