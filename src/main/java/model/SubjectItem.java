/*
 * One special-topic or auction session. The constructor fills fifteen fields. type, tp, hall,
 * price, bidCount and imageUrl are never set there and must be assigned afterwards. pageSize
 * defaults to 10 unless changed.
 */
package model;

/**
 * 专题/拍卖专场：编号、名称、店铺、状态、羽数、结拍时间、类型、总数、直播与发布人
 */
public class SubjectItem {
	public String id;
	public String name;
	public String shopName;
	public String status;
	public String count;
	public String endTime;
	public String tpson;
	/**
	 * An int here, unlike count, which stays text.
	 */
	public int total;
	public int userType;
	public String ztId;
	public String ztTitle;
	public String buyFlag;
	public String detail;
	public int isLive;
	/**
	 * A long, so the constructor argument must be a long value, not a String.
	 */
	public long userId;
	public String type;
	public String tp;
	public String hall;
	public String price;
	public String bidCount;
	public String imageUrl;

	/**
	 * Positional arguments with many Strings in a row, so order matters. Ints sit at total,
	 * userType and isLive, and a long at userId. The six extra fields stay null.
	 */
	public SubjectItem(String id, String name, String shopName, String status, String count, String endTime, String tpson, int total, int userType, String ztId, String ztTitle, String buyFlag, String detail, int isLive, long userId) {
		this.id = id;
		this.name = name;
		this.shopName = shopName;
		this.status = status;
		this.count = count;
		this.endTime = endTime;
		this.tpson = tpson;
		this.total = total;
		this.userType = userType;
		this.ztId = ztId;
		this.ztTitle = ztTitle;
		this.buyFlag = buyFlag;
		this.detail = detail;
		this.isLive = isLive;
		this.userId = userId;
	}

	// auction
	/** 每页条数（拍鸽列表上拉时与总数比较） */
	public int pageSize = 10;
}
