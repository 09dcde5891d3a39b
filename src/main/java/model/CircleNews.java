/*
 * Holds one circle feed post with its author, counters, media, location and flags, and, from the
 * long constructor, its replies, likes and paging. The shorter constructor adds time2 but leaves
 * title, totalCount, pageSize, parentId, emojiList, isLive, isTop, replies, likes and replyTotal
 * unset. Several arguments land in fields with different names, so follow the assignments rather
 * than the parameter names. Neither constructor sets status, isLiked, isLimited, editable,
 * videoFlag or detail.
 */
package model;

import java.util.List;

/**
 * 圈子动态：编号、标题、内容、发布人、类型、来源、时间、转发评论点赞数、头像、认证、关注、媒体、位置、直播、删除置顶标志、评论点赞列表、转发原文、分类与分页
 */
public class CircleNews {
	/**
	 * Filled from the id argument.
	 */
	public String newsId;
	public String title;
	public String content;
	public String userId;
	/**
	 * Filled from the userName argument.
	 */
	public String nickName;
	public String tp;
	public String liveId;
	public String fromName;
	/**
	 * Filled from the addFlag argument.
	 */
	public String isSelf;
	/**
	 * Filled from the createTime argument.
	 */
	public String time;
	public String forwardId;
	/**
	 * forwardCount, replyCount and likeCount are strings, while replyTotal further down is an int.
	 */
	public String forwardCount;
	public String replyCount;
	public String likeCount;
	public String isHide;
	public String isRecommend;
	/**
	 * Filled from the isComment argument.
	 */
	public String commentStatus;
	public String userForward;
	public String totalCount;
	public String pageSize;
	public String headUrl;
	public String authFlag;
	public String attentionFlag;
	public String mediaSrc;
	public String mediaSrc2;
	public String locationName;
	public String latitude;
	public String longitude;
	public String parentId;
	/**
	 * Filled from the livePic argument.
	 */
	public String emojiList;
	public int isLive;
	public int locationFlag;
	public int mediaType;
	/**
	 * Filled from the deleteFlag argument.
	 */
	public int deletable;
	public int isTop;
	public List<CircleComment> replies;
	public List<CircleComment> likes;
	public CircleComment forwardNews;
	public int clsId;
	public String clsName;
	public int replyTotal;
	public int emojiMode;
	/**
	 * Set only by the second constructor.
	 */
	public String time2;
	public String status;
	public String isLiked;
	public int isLimited;
	public int editable;
	public int videoFlag;
	public String detail;

	/**
	 * Argument names differ from the fields: id goes to newsId, userName to nickName, addFlag to
	 * isSelf, createTime to time, isComment to commentStatus, livePic to emojiList and deleteFlag
	 * to deletable.
	 */
	public CircleNews(String id, String title, String content, String userId, String userName, String tp, String liveId, String fromName, String addFlag, String createTime, String forwardId, String forwardCount, String replyCount, String likeCount, String isHide, String isRecommend, String isComment, String userForward, String totalCount, String pageSize, String headUrl, String authFlag, String attentionFlag, String mediaSrc, String mediaSrc2, String locationName, String latitude, String longitude, String parentId, String livePic, int isLive, int locationFlag, int mediaType, int deleteFlag, int isTop, List<CircleComment> replies, List<CircleComment> likes, CircleComment forwardNews, int clsId, String clsName, int replyTotal, int emojiMode) {
		this.newsId = id;
		this.title = title;
		this.content = content;
		this.userId = userId;
		this.nickName = userName;
		this.tp = tp;
		this.liveId = liveId;
		this.fromName = fromName;
		this.isSelf = addFlag;
		this.time = createTime;
		this.forwardId = forwardId;
		this.forwardCount = forwardCount;
		this.replyCount = replyCount;
		this.likeCount = likeCount;
		this.isHide = isHide;
		this.isRecommend = isRecommend;
		this.commentStatus = isComment;
		this.userForward = userForward;
		this.totalCount = totalCount;
		this.pageSize = pageSize;
		this.headUrl = headUrl;
		this.authFlag = authFlag;
		this.attentionFlag = attentionFlag;
		this.mediaSrc = mediaSrc;
		this.mediaSrc2 = mediaSrc2;
		this.locationName = locationName;
		this.latitude = latitude;
		this.longitude = longitude;
		this.parentId = parentId;
		this.emojiList = livePic;
		this.isLive = isLive;
		this.locationFlag = locationFlag;
		this.mediaType = mediaType;
		this.deletable = deleteFlag;
		this.isTop = isTop;
		this.replies = replies;
		this.likes = likes;
		this.forwardNews = forwardNews;
		this.clsId = clsId;
		this.clsName = clsName;
		this.replyTotal = replyTotal;
		this.emojiMode = emojiMode;
	}

	/**
	 * Uses the same renames as the first constructor, and also stores time2; the argument order
	 * differs, with time2 right after createTime.
	 */
	public CircleNews(String id, String content, String userId, String userName, String tp, String liveId, String fromName, String addFlag, String createTime, String time2, String forwardId, String forwardCount, String replyCount, String likeCount, String isHide, String isRecommend, String isComment, String userForward, String headUrl, String authFlag, String attentionFlag, String mediaSrc, String mediaSrc2, String locationName, String latitude, String longitude, int locationFlag, int mediaType, int deleteFlag, CircleComment forwardNews, int clsId, String clsName, int emojiMode) {
		this.newsId = id;
		this.content = content;
		this.userId = userId;
		this.nickName = userName;
		this.tp = tp;
		this.liveId = liveId;
		this.fromName = fromName;
		this.isSelf = addFlag;
		this.time = createTime;
		this.time2 = time2;
		this.forwardId = forwardId;
		this.forwardCount = forwardCount;
		this.replyCount = replyCount;
		this.likeCount = likeCount;
		this.isHide = isHide;
		this.isRecommend = isRecommend;
		this.commentStatus = isComment;
		this.userForward = userForward;
		this.headUrl = headUrl;
		this.authFlag = authFlag;
		this.attentionFlag = attentionFlag;
		this.mediaSrc = mediaSrc;
		this.mediaSrc2 = mediaSrc2;
		this.locationName = locationName;
		this.latitude = latitude;
		this.longitude = longitude;
		this.locationFlag = locationFlag;
		this.mediaType = mediaType;
		this.deletable = deleteFlag;
		this.forwardNews = forwardNews;
		this.clsId = clsId;
		this.clsName = clsName;
		this.emojiMode = emojiMode;
	}
}
