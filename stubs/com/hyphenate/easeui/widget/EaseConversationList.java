// Stand-in for EaseUI's conversation list view: one row a conversation (the other user and the last message).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {
	private final List<EMConversation> conversations = new ArrayList<EMConversation>();
	private final ArrayAdapter<EMConversation> adapter;

	public EaseConversationList(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new ArrayAdapter<EMConversation>(context, android.R.layout.simple_list_item_1, conversations) {
			@Override
			public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
				android.widget.TextView view = (android.widget.TextView) super.getView(position, convertView, parent);
				EMConversation conversation = getItem(position);
				EMMessage last = conversation.getLastMessage();
				// A row shows only the user name and the last message's text, without EaseUI's
				// avatar, time or unread count.
				view.setText(conversation.getUserName() + (last == null ? "" : "\n" + last.getText()));
				return view;
			}
		};
	}

	public void init(List<EMConversation> list) {
		conversations.clear();
		conversations.addAll(list);
		setAdapter(adapter);
	}

	public EMConversation getItem(int position) {
		return adapter.getItem(position);
	}
}
