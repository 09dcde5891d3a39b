package model;

/**
 * 圈子用户：编号、昵称、头像、简介、关注状态、认证、粉丝与动态数、积分、距离与分页
 */
public class CircleUser {
	public String myId;
	public String userId;
	public String friendId;
	public String nickName;
	public String nickname;
	public String userName;
	public String avatarUrl;
	public String avatar;
	public String headUrl;
	public String about;
	public String intro;
	public int followState;
	public int fanFollowState;
	public String authFlag;
	public String authType;
	public String pageSize;
	public String total;
	public String totalCount;
	public String fansCount;
	public String dynamicCount;
	public String minId;
	public String maxId;
	public String allScores;
	public String points;
	public String pageCount;
	public String range;
	public String authLevel;
	public String scores;
	public String integrationContent;
	public String levelContent;
	public String friendStatus;
	public String homeId;
	public String ruleUrl;
	public String username;
	public int hideAddr;
	public String level;
	public String score;
	public String province;
	public String city;
	public String postsCount;
	public String attentionCount;
	public int newFansCount;
	public int authNotice;

	public CircleUser(String myId, String userId, String nickName, String avatarUrl, String about, int followState, int fanFollowState, String authFlag, String pageSize, String total) {
		this.myId = myId;
		this.userId = userId;
		this.friendId = userId;
		this.nickName = nickName;
		this.nickname = nickName;
		this.userName = nickName;
		this.avatarUrl = avatarUrl;
		this.avatar = avatarUrl;
		this.headUrl = avatarUrl;
		this.about = about;
		this.intro = about;
		this.followState = followState;
		this.fanFollowState = fanFollowState;
		this.authFlag = authFlag;
		this.authType = authFlag;
		this.pageSize = pageSize;
		this.minId = pageSize;
		this.pageCount = pageSize;
		this.total = total;
		this.totalCount = total;
		this.maxId = total;
	}

	public CircleUser(String userId, String nickName, String avatarUrl, String fansCount, String dynamicCount, String pageSize, String total, String allScores) {
		this.userId = userId;
		this.friendId = userId;
		this.nickName = nickName;
		this.nickname = nickName;
		this.userName = nickName;
		this.avatarUrl = avatarUrl;
		this.avatar = avatarUrl;
		this.headUrl = avatarUrl;
		this.fansCount = fansCount;
		this.dynamicCount = dynamicCount;
		this.pageSize = pageSize;
		this.minId = pageSize;
		this.pageCount = pageSize;
		this.total = total;
		this.totalCount = total;
		this.maxId = total;
		this.allScores = allScores;
		this.points = allScores;
	}

	public CircleUser(String userId, String nickName, String avatarUrl, String about, String authFlag, String pageSize, String total, int followState, String range) {
		this.userId = userId;
		this.friendId = userId;
		this.nickName = nickName;
		this.nickname = nickName;
		this.userName = nickName;
		this.avatarUrl = avatarUrl;
		this.avatar = avatarUrl;
		this.headUrl = avatarUrl;
		this.about = about;
		this.intro = about;
		this.authFlag = authFlag;
		this.authType = authFlag;
		this.pageSize = pageSize;
		this.minId = pageSize;
		this.pageCount = pageSize;
		this.total = total;
		this.totalCount = total;
		this.maxId = total;
		this.followState = followState;
		this.range = range;
	}
}
