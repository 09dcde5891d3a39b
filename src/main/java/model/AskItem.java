package model;

import java.util.List;

/**
 * 问答条目：问题或回答的编号、专家、分类、状态、悬赏、图片与分页
 */
public class AskItem {
	public long askId;
	public long id;
	public long newsId;
	public long expertId;
	public long targetUserId;
	public long linkId;
	public int status;
	public int adopted;
	public int price;
	public int points;
	public int score;
	public int answerNum;
	public int answerCount;
	public int audit;
	public int expertPrice;
	public String headUrl;
	public String avatarUrl;
	public String title;
	public String content;
	public String name;
	public String userName;
	public String time;
	public String linkText;
	public List<String> images;
	public int pageSize;
	public int page;
	public int totalCount;
	public int total;
	public int allNum;
	public int allCount;
	public int dayNum;
	public int dayCount;
	public int paidCount;
	public int payCount;
	public long answerId;
	public int paid;
	public String audioUrl;
	public long askerId;
	public String supplement;
	public List<AskItem> answers;
	public String prefix;

	public AskItem(long askId, long expertId, long linkId, int status, int price, int answerNum, int audit, int expertPrice, String headUrl, String title, String content, String name, String time, String linkText, List<String> images, int pageSize, int totalCount, int allNum, int dayNum, int paidCount) {
		this.askId = askId;
		this.id = askId;
		this.newsId = askId;
		this.expertId = expertId;
		this.targetUserId = expertId;
		this.linkId = linkId;
		this.status = status;
		this.adopted = status;
		this.price = price;
		this.points = price;
		this.score = price;
		this.answerNum = answerNum;
		this.answerCount = answerNum;
		this.audit = audit;
		this.expertPrice = expertPrice;
		this.headUrl = headUrl;
		this.avatarUrl = headUrl;
		this.title = title;
		this.content = content;
		this.name = name;
		this.userName = name;
		this.time = time;
		this.linkText = linkText;
		this.images = images;
		this.pageSize = pageSize;
		this.page = pageSize;
		this.totalCount = totalCount;
		this.total = totalCount;
		this.allNum = allNum;
		this.allCount = allNum;
		this.dayNum = dayNum;
		this.dayCount = dayNum;
		this.paidCount = paidCount;
		this.payCount = paidCount;
	}

	public AskItem(long answerId, int status, long askId, long expertId, int paid, String headUrl, String content, String name, String audioUrl, String time, List<String> images) {
		this.answerId = answerId;
		this.status = status;
		this.adopted = status;
		this.askId = askId;
		this.id = askId;
		this.newsId = askId;
		this.expertId = expertId;
		this.targetUserId = expertId;
		this.paid = paid;
		this.headUrl = headUrl;
		this.avatarUrl = headUrl;
		this.content = content;
		this.name = name;
		this.userName = name;
		this.audioUrl = audioUrl;
		this.time = time;
		this.images = images;
	}

	public AskItem(long askId, long askerId, long expertId, long linkId, int status, int price, int answerNum, int expertPrice, int paidCount, String headUrl, String title, String content, String supplement, String name, String time, String linkText, List<String> images, List<AskItem> answers) {
		this.askId = askId;
		this.id = askId;
		this.newsId = askId;
		this.askerId = askerId;
		this.expertId = expertId;
		this.targetUserId = expertId;
		this.linkId = linkId;
		this.status = status;
		this.adopted = status;
		this.price = price;
		this.points = price;
		this.score = price;
		this.answerNum = answerNum;
		this.answerCount = answerNum;
		this.expertPrice = expertPrice;
		this.paidCount = paidCount;
		this.payCount = paidCount;
		this.headUrl = headUrl;
		this.avatarUrl = headUrl;
		this.title = title;
		this.content = content;
		this.supplement = supplement;
		this.name = name;
		this.userName = name;
		this.time = time;
		this.linkText = linkText;
		this.images = images;
		this.answers = answers;
	}
}
