/*
 * Holds one auction session's id, name, end time and live id, all as strings.
 */
package data;

/**
 * 拍卖专场：编号、名称、结拍时间、直播编号
 */
public class AuctionItem2 {
	public String id;
	public String name;
	/**
	 * The end time is kept as unparsed text.
	 */
	public String endTime;
	public String liveId;

	public AuctionItem2(String id, String name, String endTime, String liveId) {
		this.id = id;
		this.name = name;
		this.endTime = endTime;
		this.liveId = liveId;
	}
}
