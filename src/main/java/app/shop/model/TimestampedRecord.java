package app.shop.model;

public class TimestampedRecord {
	public long timestamp;

	public int type;

	public String sender;

	public String content;

	public String extra;

	public TimestampedRecord(long tick, int type, String sender, String content, String extra) {
		this.timestamp = tick;
		this.type = type;
		this.sender = sender;
		this.content = content;
		this.extra = extra;
	}
}
