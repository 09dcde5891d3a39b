// Stand-in for the Easemob IM SDK's chat manager: conversations and their messages in memory.
package com.hyphenate.chat;

import java.util.Hashtable;
import java.util.Map;

public class EMChatManager {
	private final Map<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

	public Map<String, EMConversation> getAllConversations() {
		return conversations;
	}

	public EMConversation getConversation(String username) {
		return getConversation(username, EMConversation.EMConversationType.Chat);
	}

	public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type) {
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username, type);
			conversations.put(username, conversation);
		}
		return conversation;
	}

	/** A sent message shows in the conversation with its receiver. */
	public void sendMessage(EMMessage message) {
		getConversation(message.getTo()).appendMessage(message);
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : conversations.values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	public void loadAllConversations() {
	}
}
