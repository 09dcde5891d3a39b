/*
 * Holds one live stream's details as public fields, filled by a single constructor that stores
 * each argument unchanged in the field of the same name.
 */
package live;

/**
 * 直播详情：编号、主播、打赏与点赞数、拍卖、类型、状态、评论方式、标题、简介、地址、封面
 */
public class LiveDetail {
	public long id;
	public long ownerId;
	public long giveCount;
	public long likeNum;
	public long auctionId;
	public int type;
	public int status;
	public int tp;
	public int giveEnabled;
	public int commentType;
	public String title;
	public String memo;
	public String webUrl;
	public String ownerName;
	/**
	 * clickNum is kept as a String, unlike the other counts, which are longs.
	 */
	public String clickNum;
	public String coverUrl;

	/**
	 * Arguments follow the field declarations: five longs, then five ints, then six strings.
	 */
	public LiveDetail(long id, long ownerId, long giveCount, long likeNum, long auctionId, int type, int status, int tp, int giveEnabled, int commentType, String title, String memo, String webUrl, String ownerName, String clickNum, String coverUrl) {
		this.id = id;
		this.ownerId = ownerId;
		this.giveCount = giveCount;
		this.likeNum = likeNum;
		this.auctionId = auctionId;
		this.type = type;
		this.status = status;
		this.tp = tp;
		this.giveEnabled = giveEnabled;
		this.commentType = commentType;
		this.title = title;
		this.memo = memo;
		this.webUrl = webUrl;
		this.ownerName = ownerName;
		this.clickNum = clickNum;
		this.coverUrl = coverUrl;
	}
}
