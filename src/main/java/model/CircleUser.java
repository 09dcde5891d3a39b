/*
 * Holds one circle user, filled by one of three constructors that share userId, nickName,
 * avatarUrl and paging. One adds the viewer's myId, both follow states and authFlag. Another adds
 * fan, post and score counts, and the third adds about, authFlag, followState and range. Every
 * field from scores through authNotice is set by none of them.
 */
package model;

/**
 * 圈子用户：编号、昵称、头像、简介、关注状态、认证、粉丝与动态数、积分、距离与分页
 */
public class CircleUser {
	public String myId;
	public String userId;
	public String nickName;
	public String avatarUrl;
	public String about;
	public int followState;
	public int fanFollowState;
	public String authFlag;
	public String pageSize;
	public String total;
	public String fansCount;
	public String dynamicCount;
	public String allScores;
	public String range;
	public String scores;
	public String levelContent;
	public String friendStatus;
	public String homeId;
	public String ruleUrl;
	public String username;
	public int hideAddr;
	public String level;
	public String province;
	public String city;
	public String postsCount;
	public String attentionCount;
	public int newFansCount;
	public int authNotice;

	/**
	 * The only constructor that sets myId and fanFollowState.
	 */
	public CircleUser(String myId, String userId, String nickName, String avatarUrl, String about, int followState, int fanFollowState, String authFlag, String pageSize, String total) {
		this.myId = myId;
		this.userId = userId;
		this.nickName = nickName;
		this.avatarUrl = avatarUrl;
		this.about = about;
		this.followState = followState;
		this.fanFollowState = fanFollowState;
		this.authFlag = authFlag;
		this.pageSize = pageSize;
		this.total = total;
	}

	/**
	 * The only constructor that sets fansCount, dynamicCount and allScores; followState stays 0
	 * and about stays null.
	 */
	public CircleUser(String userId, String nickName, String avatarUrl, String fansCount, String dynamicCount, String pageSize, String total, String allScores) {
		this.userId = userId;
		this.nickName = nickName;
		this.avatarUrl = avatarUrl;
		this.fansCount = fansCount;
		this.dynamicCount = dynamicCount;
		this.pageSize = pageSize;
		this.total = total;
		this.allScores = allScores;
	}

	/**
	 * Parameter order differs from the first constructor: followState comes after the paging
	 * values, followed by range.
	 */
	public CircleUser(String userId, String nickName, String avatarUrl, String about, String authFlag, String pageSize, String total, int followState, String range) {
		this.userId = userId;
		this.nickName = nickName;
		this.avatarUrl = avatarUrl;
		this.about = about;
		this.authFlag = authFlag;
		this.pageSize = pageSize;
		this.total = total;
		this.followState = followState;
		this.range = range;
	}
}
