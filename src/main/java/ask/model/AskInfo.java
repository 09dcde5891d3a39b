package ask.model;

/**
 * 问答计数：提问数、回答数、未读提问、未读回答、未读采纳
 */
public class AskInfo {
	public int pendingAsks;
	public int pendingAnswers;
	public int unreadAsks;
	public int unreadAnswers;
	public int unreadMessages;

	public AskInfo(int pendingAsks, int pendingAnswers, int unreadAsks, int unreadAnswers, int unreadMessages) {
		this.pendingAsks = pendingAsks;
		this.pendingAnswers = pendingAnswers;
		this.unreadAsks = unreadAsks;
		this.unreadAnswers = unreadAnswers;
		this.unreadMessages = unreadMessages;
	}
}
