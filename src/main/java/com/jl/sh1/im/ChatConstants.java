/*
 * Chat-module string keys gathered in a class that extends EaseConstant, so callers reach the
 * inherited constants and these under one name. Only the text of each value matters, since keys
 * are compared by value.
 */
package com.jl.sh1.im;

import com.hyphenate.easeui.EaseConstant;

public class ChatConstants extends EaseConstant {
	public static final String CONFLICT = "conflict";
	public static final String ACCOUNT_REMOVED = "account_removed";
	public static final String ITEM_ROBOTS = "item_robots";
	public static final String ITEM_GROUPS = "item_groups";
	public static final String ITEM_CHATROOM = "item_chatroom";
	public static final String ITEM_NEW_FRIENDS = "item_new_friends";
	public static final String ACTION_GROUP_CHANGED = "action_group_changed";
	public static final String ACTION_CONTACT_CHANGED = "action_contact_changed";
	public static final String MSG_TYPE = "msgtype";
}
