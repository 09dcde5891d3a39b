// Stand-in for EaseUI's chat screen: the conversation with the user in the arguments ("userId"), a
// text box and a send button; a sent message shows in the list.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment {
	protected String toChatUsername;
	protected EMConversation conversation;
	protected ListView listView;
	protected EditText inputView;
	private final List<String> lines = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		toChatUsername = getArguments().getString(EaseConstant.EXTRA_USER_ID);
		int chatType = getArguments().getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
				chatType == EaseConstant.CHATTYPE_SINGLE ? EMConversation.EMConversationType.Chat
						: chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
								: EMConversation.EMConversationType.ChatRoom);
		conversation.markAllMessagesAsRead();

		// The views are built in code here, while EaseUI inflates its own chat layout with a
		// message list and an input menu.
		LinearLayout root = new LinearLayout(inflater.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		listView = new ListView(inflater.getContext());
		adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, lines);
		listView.setAdapter(adapter);
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		inputView = new EditText(inflater.getContext());
		root.addView(inputView);
		Button sendButton = new Button(inflater.getContext());
		sendButton.setText(android.R.string.ok);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = inputView.getText().toString();
				if (text.length() > 0) {
					sendTextMessage(text);
					inputView.setText("");
				}
			}
		});
		root.addView(sendButton);
		// The list is refreshed only when the screen opens and after a send; no listener picks up
		// incoming messages as EaseUI does.
		refreshMessages();
		return root;
	}

	protected void sendTextMessage(String content) {
		EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
		refreshMessages();
	}

	protected void refreshMessages() {
		lines.clear();
		for (EMMessage message : conversation.getAllMessages()) {
			lines.add(message.getFrom() + ": " + message.getText());
		}
		adapter.notifyDataSetChanged();
	}

	public void onBackPressed() {
		getActivity().finish();
	}
}
