/*
 * Holds one message in a complaint or refund thread, with the sender side in senderType and a
 * single image string.
 */
package model;

/**
 * 投诉/退款留言：编号、留言人、内容、留言方（买家或商家）、图片
 */
public class ComplaintReply {
	public String id;
	public String name;
	public String content;
	public String senderType;
	public String image;

	public ComplaintReply(String id, String name, String content, String senderType, String image) {
		this.id = id;
		this.name = name;
		this.content = content;
		this.senderType = senderType;
		this.image = image;
	}
}
