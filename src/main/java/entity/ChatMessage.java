/*
 * Holds one live chat message's nick, avatar, time and content, all as strings.
 */
package entity;

/**
 * 直播聊天消息：昵称、头像、时间、内容
 */
public class ChatMessage {
	public String nick;
	public String avatar;
	public String time;
	public String content;

	public ChatMessage(String nick, String avatar, String time, String content) {
		this.nick = nick;
		this.avatar = avatar;
		this.time = time;
		this.content = content;
	}
}
