package com.jl.sh1.im.bean;

import android.content.Context;

import com.hyphenate.chat.EMClient;

/**
 * 聊天会话：所有会话里未读消息的合计
 */
public class ConversationDao {

	public ConversationDao(Context context) {
	}

	/** 所有会话的未读消息数 */
	public int getUnreadCount() {
		return EMClient.getInstance().chatManager().getUnreadMsgsCount();
	}
}
