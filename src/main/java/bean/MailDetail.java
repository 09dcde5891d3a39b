package bean;

/**
 * 站内信详情：发件人、发件人编号、时间、内容
 */
public class MailDetail {
	public String sender;
	public String senderId;
	public String time;
	public String content;
}
